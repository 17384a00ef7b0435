package com.zentenia.uzuoobus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.cloudservice.pojo.enums.PayOrderType;
import com.zentenia.uzuoobus.pojo.BuildingLogs;
import com.zentenia.uzuoobus.pojo.ChangeItems;
import com.zentenia.uzuoobus.pojo.ContractItems;
import com.zentenia.uzuoobus.pojo.Province;
import com.zentenia.uzuoobus.pojo.UserInfo;
import com.zentenia.uzuoobus.pojo.WorksRoles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: starts the cloud client and the network service, and holds the state that
 * the screens share.
 */
public class UzuooProApp extends Application {

    private static Context appContext;

    /** The logged-in merchant's account. */
    public static UserInfo userInfo;
    /** Every role with its crafts (GET_MERCHANTS_ROLES). */
    public static ArrayList<WorksRoles> worksRoles;
    /** Craft id -> craft name, from worksRoles. */
    public static Map<String, String> craftNameMap = new HashMap<String, String>();
    public static List<Province> provinces = new ArrayList<Province>();
    public static List<ContractItems> contractItems = new ArrayList<ContractItems>();
    public static List<ChangeItems> changeItems = new ArrayList<ChangeItems>();
    public static List<BuildingLogs> buildingLogs = new ArrayList<BuildingLogs>();
    public static String imageBaseUrl;
    public static DisplayImageOptions imageOptions;
    public static String uploadToken;
    public static String photoPath;
    public static PayOrderType payOrderType;
    public static boolean chatInForeground;
    public static boolean notificationsSuppressed;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // issue 3: ImageLoader, CloudServiceClient.initialize from res/values/config.xml, NetworkService
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** Shows the loading dialog for an operation; the answer to it closes the dialog. */
    public static void startOperation(Activity activity, OperateType operate, String message) {
        // issue 3
    }

    /** Called by NetworkService with each answer or error. */
    public static void finishOperation(OperateType operate) {
        // issue 3
    }
}
