/*
 * Sets up the application once at process start: the image loader with its caching, the image and
 * photo locations, the upload configuration, the cloud client, and the network service. Screens
 * and listeners read and write the public static fields as shared state. startOperation and
 * finishOperation keep a single loading dialog, tagged with the operation it waits for. A screen
 * opens the dialog just before sending a request, and the matching answer closes it.
 */
package com.zentenia.uzuoobus;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.cloudservice.pojo.enums.PayOrderType;
import com.zentenia.uzuoobus.pojo.BuildingLogs;
import com.zentenia.uzuoobus.pojo.ChangeItems;
import com.zentenia.uzuoobus.pojo.ContractItems;
import com.zentenia.uzuoobus.pojo.Province;
import com.zentenia.uzuoobus.pojo.UserInfo;
import com.zentenia.uzuoobus.pojo.WorksRoles;
import com.zentenia.uzuoobus.service.NetworkService;

import java.io.File;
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
    /** Where the upload SDK sends files (the upload-host setting). */
    public static Configuration uploadConfiguration;

    private static ProgressDialog loadingDialog;
    private static OperateType loadingOperate;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getAppContext returns null until onCreate has run.
        appContext = getApplicationContext();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Every displayImage call that passes imageOptions caches in both memory and disk.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        imageBaseUrl = getString(R.string.config_image_base_url);
        // Picked or taken photos are saved under a "photo" folder in the app-specific external
        // files directory.
        photoPath = new File(getExternalFilesDir(null), "photo").getPath();
        // The upload SDK is pinned to the single host named by the config_upload_host resource.
        uploadConfiguration = new Configuration.Builder()
                .zone(new FixedZone(new String[]{getString(R.string.config_upload_host)}))
                .useHttps(false).build();
        // The client is initialised before NetworkService is started, so it already exists when
        // the service begins.
        CloudServiceClient.initialize(this, getString(R.string.config_base_url),
                getString(R.string.config_app_id), getString(R.string.config_app_secret),
                getString(R.string.config_app_key), getResources().getInteger(R.integer.config_manager_id));
        startService(new Intent(this, NetworkService.class));
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** Shows the loading dialog for an operation; the answer to it closes the dialog. */
    public static void startOperation(Activity activity, OperateType operate, String message) {
        // Closes any dialog left from an earlier operation, because passing loadingOperate always
        // matches it; only one dialog is ever open at a time.
        finishOperation(loadingOperate);
        loadingOperate = operate;
        // A null or empty message falls back to the default loading text.
        loadingDialog = ProgressDialog.show(activity, null, TextUtils.isEmpty(message) ? "加载中..." : message);
    }

    /** Called by NetworkService with each answer or error. */
    public static void finishOperation(OperateType operate) {
        // Only an answer for the awaited operation closes the dialog. For example, after
        // startOperation(A), finishOperation(B) leaves it open and finishOperation(A) closes it.
        if (loadingDialog != null && operate == loadingOperate) {
            loadingDialog.dismiss();
            loadingDialog = null;
            loadingOperate = null;
        }
    }
}
