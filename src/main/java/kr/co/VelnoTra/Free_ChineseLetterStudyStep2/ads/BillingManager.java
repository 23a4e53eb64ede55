/*
 * Connects to the Play billing client, reads the details of a single in-app product, starts
 * purchases, and switches ad removal in UserPrefs as purchases are reported or restored. connect
 * must be called first: it builds billingClient with this object as the purchase listener, and it
 * creates acknowledgeListener, which handlePurchase sends with each acknowledge request. After a
 * connection result of 0, it fills skuDetails and passes earlier completed purchases to
 * handlePurchase. launchPurchaseFlow does nothing until skuDetails has been filled.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements com.android.billingclient.api.h {
    private static BillingManager instance;
    private com.android.billingclient.api.c_2 billingClient;
    private com.android.billingclient.api.b_2 acknowledgeListener;

    /**
     * This is null until a product query returns code 0 with a non-null list. launchPurchaseFlow
     * returns early while it is null.
     */
    public List<SkuDetails> skuDetails;

    public enum ConnectionState {wating, connected, fail, disconnected}

    /**
     * This stays null until a connection callback first runs. The wating value is never assigned
     * in this class.
     */
    public ConnectionState connectionState;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    @Override
    public void a(g billingResult, List<Purchase> purchases) {
        if (billingResult.a() == 0 /* OK */ &&
                purchases != null) {
            Log.d("INAPP", "결제에 성공했으며, 아래에 구매한 상품들이 나열됨");
            UserPrefs.getInstance().setRemoveAds(true);

            for (Purchase purchase : purchases) {
                Log.e("INAPP", "purchases: " + purchases);
                handlePurchase(purchase);
            }
        } else if (billingResult.a() == 1 /* USER_CANCELED */) {
            Log.d("INAPP", "사용자에 의해 결제취소");
            UserPrefs.getInstance().setRemoveAds(false);
        } else {
            Log.d("INAPP", "결제가 취소 되었습니다. 종료코드: " + billingResult.a());
            if (billingResult.a() == 7 /* ITEM_ALREADY_OWNED */) {
                Log.d("INAPP", "이미 결제하였습니다. 종료코드: " + billingResult.a());
            }
        }
    }

    // 서비스와 연결시도하는 메서드
    public void connect(Context context) {
        Log.d("INAPP", "구글 결제 매니저를 초기화 하고 있습니다.");
        // The builder registers this object as the listener before the client is built, and the
        // client must exist before the connection callback below can use it.
        com.android.billingclient.api.c_2.a_2 builder = c_2.c(context); // 핸들 객체
        builder.c(this); // 구매 결과를 받을 리스너 등록
        builder.b();
        billingClient = builder.a(); // 핸들 객체 생성

        // connectionState is written only inside these two callback methods.
        billingClient.f(new e() {
            @Override
            public void a(g billingResult) {
                if (billingResult.a() == 0 /* OK */) {
                    connectionState = ConnectionState.connected;
                    Log.d("INAPP", "구글 결제 서버에 접속을 성공하였습니다.");

                    querySkuDetails(); // 상품 정보를 가져오는 메서드

                    // Restore path. An empty list turns ad removal off. Each purchase whose b() is
                    // 1 goes to handlePurchase, which either sends an acknowledge request or, if
                    // already acknowledged, turns ad removal on.
                    List<Purchase> purchases = billingClient.d("inapp").a(); // 이전에 구매하였는지 여부 즉, 복구대상인지 여부를 가져옴
                    if (purchases.size() == 0) {
                        UserPrefs.getInstance().setRemoveAds(false);
                    } else {
                        for (int i = 0; i < purchases.size(); i++)
                            if (purchases.get(i).b() == 1 /* 구매 완료 */) {
                                handlePurchase(purchases.get(i));
                            }
                    }
                } else {
                    connectionState = ConnectionState.fail;
                    Log.d("INAPP", "구글 결제 서버 접속에 실패하였습니다.\n오류코드: " + billingResult.a());
                }
            }
            @Override
            public void b() {
                // Nothing here reconnects after this. A new connect call builds a fresh client and
                // listener.
                connectionState = ConnectionState.disconnected;
                Log.d("INAPP", "구글 결제 서버와 접속이 끊어졌습니다.");
            }
        });

        // acknowledgePurchase에 사용하는 콜백
        acknowledgeListener = new b_2() {
            @Override
            public void a(g billingResult) {
                if (billingResult.a() == 0 /* OK */) {
                    Log.d("INAPP", "상품을 성공적으로 구매하였습니다. 소모된 상품 => ");
                } else {
                    Log.d("INAPP", "상품 구매에 실패하였습니다. " +
                            "오류코드 (" + billingResult.a() + "), " +
                            "대상 상품 코드: ");
                }
            }
        };
    }

    // sku 정보를 가져오는 메서드
    private void querySkuDetails() {
        // Queries one product id of type inapp. skuDetails is replaced only when the code is 0 and
        // the list is non-null; otherwise it keeps its earlier value.
        List<String> skuList = new ArrayList<>();
        skuList.add("kr.co.velnotra.free_chnletterstudystep2.001");
        com.android.billingclient.api.i.a_2 params = i.c();
        params.b(skuList);
        params.c("inapp");

        billingClient.e(params.a(), new j() {
            @Override
            public void a(g billingResult, List<SkuDetails> skuDetailsList) {
                if(billingResult.a() != 0 /* OK */) {
                    Log.d("INAPP", "(인앱) 상품 정보를 가지고 오던 중 오류가 발생했습니다.\n오류코드: " + billingResult.a());
                    return;
                }
                else if(skuDetailsList == null) {
                    Log.d("INAPP", "(인앱) 상품 정보가 존재하지 않습니다.");
                    return;
                }

                Log.d("INAPP", "(인앱) 응답 받은 데이터 숫자: " + skuDetailsList.size());
                for(int i = 0; i < skuDetailsList.size(); i++)
                {
                    SkuDetails details = skuDetailsList.get(i);
                    Log.d("INAPP", "상품 정보: " + details.c() + ": " + details.d() + ", " + details.b());
                    Log.d("INAPP", details.a());
                }

                skuDetails = skuDetailsList;
            }
        });
    }

    // 상품을 구매하는 로직
    public void launchPurchaseFlow(Activity activity, String inAppID) {
        if(skuDetails == null)
            return;

        SkuDetails targetSku = null;
        for(int i = 0; i < skuDetails.size(); i++) {
            // This local skuDetails shadows the field, which is why the list is read as
            // this.skuDetails.
            SkuDetails skuDetails = this.skuDetails.get(i);
            if (skuDetails.c().equals(inAppID)) {
                targetSku = skuDetails;
                break;
            }
        }
        // The first entry whose c() equals inAppID is put into the parameters and passed with the
        // activity to billingClient.b.
        com.android.billingclient.api.f.a_2 fParams = f.e();
        fParams.b(targetSku);
        f flowParams = fParams.a();
        billingClient.b(activity, flowParams);
    }

    /**
     * For a purchase whose b() is 1: if e() is false, an acknowledge request built from c() is
     * sent with acknowledgeListener; otherwise ad removal is turned on directly. Any other b()
     * value changes nothing.
     */
    public void handlePurchase(Purchase purchase) {
        if (purchase.b() == 1 /* 구매 완료 */) {
            if (!purchase.e()) {
                com.android.billingclient.api.a_2.a_3 acknowledgePurchaseParams =
                        a_2.b();
                acknowledgePurchaseParams.b(purchase.c());
                a_2 params = acknowledgePurchaseParams.a();
                billingClient.a(params, acknowledgeListener);
            } else {
                Log.d("INAPP", "이미 구매하였습니다.");
                UserPrefs.getInstance().setRemoveAds(true);
            }
        } else {
            purchase.b();
        }
    }
}
