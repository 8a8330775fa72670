/* Stand-in for the game's native part (libgame): each provider's notifyDataArrived
 * prints the provider's name and its getResp() through System.out. */
#include <jni.h>

static void print_resp(JNIEnv *env, jclass provider, const char *name)
{
	jobject resp = (*env)->CallStaticObjectMethod(env, provider,
			(*env)->GetStaticMethodID(env, provider, "getResp", "()Ljava/lang/String;"));
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jclass stream = (*env)->GetObjectClass(env, out);
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "print", "(Ljava/lang/String;)V"),
			(*env)->NewStringUTF(env, name));
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/Object;)V"),
			resp);
}

JNIEXPORT void JNICALL Java_com_cyvarel_gdy_IapApiProvider_notifyDataArrived(JNIEnv *env, jclass c)
{
	print_resp(env, c, "game <- IapApiProvider: ");
}

JNIEXPORT void JNICALL Java_com_cyvarel_gdy_MobAdsApiProvider_notifyDataArrived(JNIEnv *env, jclass c)
{
	print_resp(env, c, "game <- MobAdsApiProvider: ");
}

JNIEXPORT void JNICALL Java_com_cyvarel_gdy_TencentApiProvider_notifyDataArrived(JNIEnv *env, jclass c)
{
	print_resp(env, c, "game <- TencentApiProvider: ");
}
