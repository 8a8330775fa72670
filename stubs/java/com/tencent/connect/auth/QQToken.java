// Stand-in for Tencent QQ's token.
package com.tencent.connect.auth;

public class QQToken {
}
