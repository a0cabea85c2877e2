/*
 * Static, stateless helpers for the UI: Base64 text decoding, conversions between percent, byte,
 * Kelvin and 50-Kelvin step scales, integer parsing that returns -1 instead of throwing, and
 * fallback display names for scene channels.
 */
package com.belrolin.android.edin.ui;

import android.util.Base64;

import com.belrolin.android.edin.common.SceneChannel;

import java.nio.charset.StandardCharsets;

// Static toolbox functions in Java, typically used to
// shorten verbose Android functions and make referencing easy.
public class ToolBox {

    /**
     * With these defaults there are (7000 - 1800) / 50 = 104 steps above the minimum.
     */
    public static final int KELVIN_RANGE_MAX = 7000;
    public static final int KELVIN_RANGE_MIN = 1800;
    public static final int KELVIN_RANGE_STEP = 50;

    public static final int RGBW_HUE_STEP = 4;
    public static final int RGBW_SAT_STEP = 2;

    public static String base64toString(final String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static int convert_0to100_to_0to255(int percent) {
        // 50 percent gives Math.round(127.5) = 128 and 100 gives 255; the long from Math.round is
        // cast back to int.
        return (int) Math.round(percent * 2.55);
    }

    public static int convert_0to255_to_0to100(int byteValue) {
        return (int) Math.round(byteValue / 2.55);
    }

    public static int convert_Kelvin_to_0to100(int kelvin, int kelvin_min, int kelvin_max) {
        // convert the kelvin temperature to a 0-100 value
        if (kelvin < kelvin_min) {
            return 0;
        } else if (kelvin > kelvin_max) {
            return 100;
        } else {
            // Integer division truncates: with 1800 to 7000, 4400 gives 2600 * 100 / 5200 = 50;
            // the bounds must differ, or a kelvin equal to both divides by zero.
            return (100 * (kelvin - kelvin_min)) / (kelvin_max - kelvin_min);
        }
    }

    public static int convert_0to100_to_Kelvin(int level0to100, int kelvin_min, int kelvin_max) {
        // convert 0-100 to Kelvin, rounding to the nearest 50k step
        int value = kelvin_min + ((kelvin_max - kelvin_min) * level0to100) / 100;
        // Round to nearest 50
        int span = (value + 25) / KELVIN_RANGE_STEP;
        // Adding 25 before dividing rounds to the nearest step: level 33 with 1800 to 7000 gives
        // 1800 + 5200 * 33 / 100 = 3516, then 3541 / 50 = 70, so 3500; the level itself is not
        // clamped.
        return span * KELVIN_RANGE_STEP;
    }

    public static int convert_span_to_Kelvin(int span, int kelvin_min, int kelvin_max) {
        // determine Kelvin based on a list of spans
        int value = kelvin_min + (span * KELVIN_RANGE_STEP);
        // Span counts steps above the minimum and the result is capped at the maximum: span 10
        // gives 2300, span 200 gives 7000.
        return value <= kelvin_max ? value : kelvin_max;
    }

    public static int convert_Kelvin_to_span(int kelvin, int kelvin_min, int kelvin_max) {
        // Inverse of convert_span_to_Kelvin, truncating and clamped: 2325 gives 10, anything below
        // the minimum gives 0, and anything above 7000 with default bounds gives 104.
        return kelvin < kelvin_min ? 0 : kelvin > kelvin_max ? (kelvin_max - kelvin_min) / KELVIN_RANGE_STEP : (kelvin - kelvin_min) / KELVIN_RANGE_STEP;
    }

    public static int parseToInt(final String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // -1 doubles as the failure marker, so the text "-1" cannot be told apart from
            // unparseable or null text.
            return -1;
        }
    }

    public static int parseToInt(final String text, int radix) {
        try {
            return Integer.parseInt(text, radix);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String getDefaultAreaName(SceneChannel channel) {
        String channelAreaName = channel.getAreaName();
        if (channelAreaName == null || channelAreaName.isEmpty()) {
            return "";
        }
        return channelAreaName;
    }

    public static String getDefaultChannelName(SceneChannel channel) {
        String channelName = channel.getChannelName();
        if (channelName != null && !channelName.isEmpty()) {
            return channelName;
        }

        // Fallback label, e.g. address 12 with DALI channel number "BST" gives "Address: 12, DALI
        // (Broadcast)", and a DMX channel 3 gives "Address: 12, DMX Zone: 3".
        StringBuilder textName = new StringBuilder();
        textName.append("Address: ");
        textName.append(channel.getAddress());
        textName.append(", ");

        switch (channel.getChannelType()) {
            case DALI:
                if (channel.getChannelNo().equals("BST")) {
                    textName.append("DALI (Broadcast)");
                } else {
                    textName.append("DALI Channel: ");
                    textName.append(channel.getChannelNo());
                }
                break;
            case DMX:
                textName.append("DMX Zone: ");
                textName.append(channel.getChannelNo());
                break;
            default:
                textName.append("Channel Number: ");
                textName.append(channel.getChannelNo());
                break;
        }
        return textName.toString();
    }

}
