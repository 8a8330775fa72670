// Stand-in data: what the servers of Umeng and Tencent QQ would hold, read from the
// UTF-8 properties file named by -Dstubs.config.
package stubs;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class StubConfig {

	public static String get(String key) {
		Properties props = new Properties();
		String file = System.getProperty("stubs.config");
		if (file != null) {
			try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				props.load(in);
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
		}
		return props.getProperty(key);
	}
}
