// Stand-in for the GDT ad SDK's ad request.
package com.qq.e.ads;

public class AdRequest {
}
