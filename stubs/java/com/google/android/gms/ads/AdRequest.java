/* Stand-in for Google Mobile Ads (ad services are not rebuilt): no ad is ever loaded. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** What an ad is asked for with. */
public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";
    private final List<String> mTestDevices;

    private AdRequest(List<String> pTestDevices) { mTestDevices = pTestDevices; }

    public static class Builder {
        private final List<String> mTestDevices = new ArrayList<String>();

        public Builder addTestDevice(String pDeviceId) { mTestDevices.add(pDeviceId); return this; }
        public AdRequest build() { return new AdRequest(mTestDevices); }
    }
}
