/*
 * Resolves a pushed JSON object's type to a ReceivePMType, builds the subclass that type needs,
 * and then fills the fields every message has. The single eager instance holds no state, so calls
 * share nothing.
 */
package com.zentenia.cloudservice.util;

import com.zentenia.cloudservice.pojo.enums.ReceivePMType;
import com.zentenia.cloudservice.pojo.rpm.BaseRMsg;
import com.zentenia.cloudservice.pojo.rpm.OrderMessage;
import com.zentenia.cloudservice.pojo.rpm.SystemMessage;
import com.zentenia.cloudservice.pojo.rpm.TalkMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a pushed socket message into its message class by its "type".
 */
public class MessageParser {

    private static final MessageParser instance = new MessageParser();

    public static MessageParser getInstance() {
        return instance;
    }

    /** The message, or null when its type is unknown. */
    public BaseRMsg parse(JSONObject jo) throws JSONException {
        // A missing or unrecognized type matches no constant, so parse returns null rather than
        // throwing.
        ReceivePMType type = ReceivePMType.getPMType(jo.optString("type"));
        if (type == null) {
            return null;
        }
        BaseRMsg msg;
        switch (type) {
        case RMSG_TALK_MESSAGE:
            TalkMsg talk = new TalkMsg();
            // from is required: getString throws JSONException, which propagates to the caller,
            // while the other fields fall back to empty or zero.
            talk.setTalkFrom(jo.getString("from"));
            talk.setTalkMessage(jo.optString("message"));
            talk.setTalkTimestamp(jo.optLong("timestamp"));
            msg = talk;
            break;
        case RMSG_SYSTEM_NOTIFACTION:
            SystemMessage system = new SystemMessage();
            system.setMessage(jo.optString("message"));
            system.setTimestamp(jo.optLong("timestamp"));
            msg = system;
            break;
        // These eight types share one layout, order_id and contract_id, so they fall through to a
        // single OrderMessage branch.
        case RMSG_NEW_ORDER:
        case RMSG_HO_APPOINTMENT_ORDER:
        case RMSG_HO_ALREADY_VERIFY:
        case RMSG_SUBMIT_CONSTRACT_REMIND:
        case RMSG_SIGN_SUCCESS:
        case RMSG_CONSTRUCTION_ITEM_REVIEW:
        case RMSG_HO_PAYMENT_FINAL_MONEY:
        case RMSG_HO_PAYMENT_CONSTRUCTION_ITEM_MONEY:
            OrderMessage order = new OrderMessage();
            order.setOrder_id(jo.optString("order_id"));
            order.setContract_id(jo.optString("contract_id"));
            msg = order;
            break;
        // The remaining types, such as RMSG_ACK or RMSG_RECHARGE_REMIND, keep only the common
        // fields set below.
        default:
            msg = new BaseRMsg();
            break;
        }
        // Taken from the resolved constant rather than the raw JSON, so the stored type always
        // equals a ReceivePMType name; e.g. type RMSG_NEW_ORDER with sequence_no 7 yields an
        // OrderMessage with sequence number 7.
        msg.setType(type.name());
        msg.setSequence_no(jo.optLong("sequence_no"));
        msg.setBrief(jo.optString("brief"));
        return msg;
    }
}
