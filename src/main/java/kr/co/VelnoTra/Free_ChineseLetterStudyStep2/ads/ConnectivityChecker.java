/*
 * Reports whether the device's active network is of mobile or Wi-Fi type and is connected or still
 * connecting, as seen by ConnectivityManager.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {
    private static ConnectivityChecker instance;

    public static ConnectivityChecker getInstance() {
        if (instance == null) {
            instance = new ConnectivityChecker();
        }
        return instance;
    }

    /**
     * Returns false when the service or the active network is missing, and for any other network
     * type even if it is connected. Because isConnectedOrConnecting is true whenever isConnected
     * is, a network that is still connecting already counts.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                boolean isMobile = false, isWifi = false;

                isMobile = (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
                isWifi = (networkInfo.getType() == ConnectivityManager.TYPE_WIFI);

                if ((networkInfo.isConnected() || networkInfo.isConnectedOrConnecting()) &&
                        (isWifi || isMobile)) {
                    return true;
                }
            }
        }
        return false;
    }
}
