// Stand-in for Firebase Instance ID (no push service here): the device's registration.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
