/*
 * Static helpers for wrapping numbers, normalizing angles, distance, rounding and
 * numbered-placeholder substitution, plus a browser launcher that passes the address to
 * bb_app.g_OpenUrl. No method keeps state.
 */
package com.valritor.connect3;

class bb_utilities {
    /**
     * Out-of-range values jump to the opposite end instead of taking a modulo. With floor 0 and
     * ceil 3, -1 gives 3 and 4 gives 0, and 7 also gives 0.
     */
    public static int g_wrapNumber(int t_number, int t_floor, int t_ceil) {
        if (t_number < t_floor) {
            return t_ceil;
        }
        if (t_number > t_ceil) {
            return t_floor;
        }
        return t_number;
    }

    public static float g_wrapNumber2(float t_number, float t_floor, float t_ceil) {
        if (t_number < t_floor) {
            return t_ceil;
        }
        if (t_number > t_ceil) {
            return t_floor;
        }
        return t_number;
    }

    public static void g_launchBrowser(String t_address) {
        bb_app.g_OpenUrl(t_address);
    }

    /**
     * Java's % keeps the dividend's sign, so the second step is needed. For example, -450 becomes
     * -90 and then 270, and 360 becomes 0.
     */
    public static float g_normalizeAngle(float t_angle) {
        if (bb_math.g_Abs2(t_angle) >= 360.0f) {
            t_angle %= 360.0f;
        }
        if (t_angle < 0.0f) {
            return t_angle + 360.0f;
        }
        return t_angle;
    }

    public static float g_distanceBetween(float t_x0, float t_y0, float t_x1, float t_y1) {
        float t_dx = t_x1 - t_x0;
        float t_dy = t_y1 - t_y0;
        return (float) Math.sqrt((double) ((t_dx * t_dx) + (t_dy * t_dy)));
    }

    /**
     * The int cast truncates toward zero, so adding or subtracting 0.5 rounds halves away from
     * zero: 2.5 gives 3 and -2.5 gives -3.
     */
    public static int g_round(float t_value) {
        if (t_value < 0.0f) {
            return (int) (t_value - 0.5f);
        }
        return (int) (t_value + 0.5f);
    }

    /**
     * Example: round2(1.236, 2) makes dec 100, rounds 123.6 to 124, then returns 1.24.
     */
    public static float g_round2(float t_value, int t_decimalPlaces) {
        int t_dec = (int) ((float) Math.pow(10.0d, (double) t_decimalPlaces));
        return ((float) g_round(((float) t_dec) * t_value)) / ((float) t_dec);
    }

    /**
     * Each params[i] replaces every "%(i+1)", starting with "%1".
     */
    public static String g_formatString(String t_s, String[] t_params) {
        for (int t_i = 0; t_i < bb_std_lang.length(t_params); t_i++) {
            t_s = bb_std_lang.replace(t_s, "%" + String.valueOf(t_i + 1), t_params[t_i]);
        }
        return t_s;
    }
}
