// Stand-in for the BeeCloud payment SDK: the answer to an asynchronous request.
package cn.beecloud.async;

public interface BCCallback {

    void done(BCResult result);
}
