// Stand-in for the BeeCloud payment SDK: what a BCCallback receives.
package cn.beecloud.async;

public interface BCResult {
}
