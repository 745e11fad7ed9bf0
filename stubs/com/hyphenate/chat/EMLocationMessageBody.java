// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): a location message's content.
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class EMLocationMessageBody extends EMMessageBody {
    private final double latitude;
    private final double longitude;
    private final String address;
    private final String buildingName;

    public EMLocationMessageBody(double latitude, double longitude, String address, String buildingName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.buildingName = buildingName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return new JSONObject().put("latitude", latitude).put("longitude", longitude).put("address", address).put("buildingName", buildingName);
    }

    @Override
    public String toString() {
        return "location:" + address;
    }
}
