/*
 * Builds every JSON request body and outgoing socket message from plain arguments. Most builders
 * pass alternating keys and values to the private body helper, which converts enums and
 * collections. buildSocketMessage adds type-specific fields afterwards, and buildProfileBody reads
 * device fields and the context that SdkInitializer keeps.
 */
package com.zentenia.cloudservice.util;

import android.os.Build;

import com.zentenia.cloudservice.pojo.PaymentOrder;
import com.zentenia.cloudservice.pojo.enums.AccountType;
import com.zentenia.cloudservice.pojo.enums.ConstractsItemActionType;
import com.zentenia.cloudservice.pojo.enums.FeedBacksType;
import com.zentenia.cloudservice.pojo.enums.GrantType;
import com.zentenia.cloudservice.pojo.enums.PhoneVerifyAction;
import com.zentenia.cloudservice.pojo.spm.BaseSMsg;
import com.zentenia.cloudservice.pojo.spm.ChatMsg;
import com.zentenia.cloudservice.pojo.spm.RemindHOPayFinalMoneyMsg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The JSON bodies of the client's requests and socket messages (snake_case keys; enums by name).
 * A null value leaves its key out.
 */
public class RequestBodyBuilder {

    /**
     * Keys sit at even positions with their values at the following odd positions; an odd argument
     * count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static JSONObject body(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                Object value = keysAndValues[i + 1];
                // An enum becomes its constant name, e.g. GrantType.PHONE_VERIFICATION becomes the
                // string PHONE_VERIFICATION; lists and sets become JSON arrays, and numbers and
                // strings go in unchanged.
                if (value instanceof Enum) {
                    value = ((Enum<?>) value).name();
                } else if (value instanceof Collection) {
                    value = new JSONArray((Collection<?>) value);
                }
                // JSONObject.put with a null value removes the key, which is how null arguments
                // are left out.
                json.put((String) keysAndValues[i], value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject buildAccessTokenBody(String nonce, String signature) {
        return body("nonce", nonce, "signature", signature);
    }

    public static JSONObject buildProfileBody() {
        // SdkInitializer.init must have run first; otherwise the null context makes getPackageName
        // throw NullPointerException.
        return body("os", "android", "os_version", Build.VERSION.RELEASE, "model", Build.MODEL,
                "package", SdkInitializer.context.getPackageName());
    }

    public static JSONObject buildFullNameShowBody(int type) {
        return body("fullname_show", type);
    }

    public static JSONObject buildPaymentOrderBody(PaymentOrder order) {
        // amount is boxed as a Long and sent as a number, while the enum type goes in by name.
        return body("account_id", order.getAccount_id(), "type", order.getType(), "amount", order.getAmount(),
                "card_number", order.getCard_number());
    }

    public static JSONObject buildFeedbackBody(FeedBacksType type, String accountId, String content) {
        return body("type", type, "account_id", accountId, "content", content);
    }

    public static JSONObject buildLoginBody(GrantType type, String username, String credential) {
        return body("grant_type", type, "username", username, "credential", credential);
    }

    public static JSONObject buildSocketMessage(BaseSMsg m) {
        // A null to drops the to key, but sequence_no is always written, as zero when never set.
        JSONObject json = body("type", m.getType(), "sequence_no", m.getSequence_no(), "to", m.getTo());
        try {
            // timestamp is written only for messages with a recipient, even when it was set.
            if (m.getTo() != null) {
                json.put("timestamp", m.getTimestamp());
            }
            // Subclass fields are added after the common ones; any other BaseSMsg subclass, such
            // as AckMsg, gets no extra keys.
            if (m instanceof ChatMsg) {
                json.put("message", ((ChatMsg) m).getMessage());
            } else if (m instanceof RemindHOPayFinalMoneyMsg) {
                RemindHOPayFinalMoneyMsg r = (RemindHOPayFinalMoneyMsg) m;
                // put returns the same object, so the three ids chain, and a null id removes its
                // key as it does in body.
                json.put("order_id", r.getOrder_id()).put("contract_id", r.getContract_id())
                        .put("contractitem_id", r.getContractitem_id());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject buildAddressBody(String address, double latitude, double longitude) {
        return body("address", address, "latitude", latitude, "longitude", longitude);
    }

    public static JSONObject buildPhoneVerifyBody(String phone, PhoneVerifyAction action) {
        return body("phone", phone, "action", action);
    }

    public static JSONObject buildResetPasswordBody(String oldPassword, String newPassword) {
        return body("old_password", oldPassword, "new_password", newPassword);
    }

    public static JSONObject buildContractItemActionBody(ConstractsItemActionType type, int stepNo, String remark) {
        return body("action", type, "step_no", stepNo, "remark", remark);
    }

    public static JSONObject buildAccountPasswordBody(String phone, String verifyToken, String newPassword) {
        return body("phone", phone, "verify_token", verifyToken, "new_password", newPassword);
    }

    public static JSONObject buildContractItemChangeBody(String fieldKey, String fieldNewValue, int oldPrice, int newPrice) {
        return body("field_key", fieldKey, "field_new_value", fieldNewValue, "old_price", oldPrice, "new_price", newPrice);
    }

    public static JSONObject buildCreateAccountBody(String phone, String password, String verifyToken, String name,
            AccountType type, Map<String, List<String>> shopinfo, String houseOwner, List<String> contractPrice) {
        // shopinfo is turned into a JSONObject first because body converts collections but not
        // maps; a null map stays null and drops the key.
        return body("phone", phone, "password", password, "verify_token", verifyToken, "name", name, "type", type,
                "shop_info", shopinfo == null ? null : new JSONObject(shopinfo), "house_owner", houseOwner,
                "contract_price", contractPrice);
    }

    public static JSONObject buildMerchantVerificationBody(String idNo, List<String> images) {
        // The image list becomes a JSON array, and an empty list still writes an empty array.
        return body("id_no", idNo, "images", images);
    }

    public static JSONObject buildMerchantRegionsBody(String type, Set<String> values) {
        // A Set is a Collection, so values become a JSON array in the set's iteration order.
        return body("type", type, "values", values);
    }

    public static JSONObject buildAvatarBody(String image) {
        return body("avatar", image);
    }

    public static JSONObject buildStatementBody(String content) {
        return body("statement", content);
    }
}
