// Stand-in for JVerification's cn.jiguang.verifysdk.api.VerifyListener (the SDK is not served).
// code 6000: content is the login token; other codes: content tells why there is none.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
