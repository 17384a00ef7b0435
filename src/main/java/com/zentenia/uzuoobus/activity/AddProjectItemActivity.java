/*
 * Shows a form for a project item's name, amount and period. Its events go to listener objects
 * built with this activity: focus changes on the amount, back and finish clicks, and text changes
 * on the name. stripPunctuation is a static helper that removes listed ASCII and full-width
 * punctuation from a string.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：添加项目条目
 */
public class AddProjectItemActivity extends Activity {

    int maxLength = 4;
    EditText nameEdit;//项目名称
    EditText amountEdit;//金额
    EditText periodEdit;//项目周期
    TextView overText;//项目简介框正在输入的 字数
    private ImageView backButton;//返回按钮
    private TextView finishButton;


    public static String stripPunctuation(String text) {
        // Every character inside the bracket class is removed wherever it appears, while
        // characters not listed, such as letters, digits, spaces, '-', '+' and '%', are kept.
        // "a,b.c!" becomes "abc" and "10%" stays "10%". The pattern is compiled on every call, and
        // text must not be null.
        String stripStr = "[" +
                "`~!@#$^&*()=|{}':;',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]";
        Pattern p = Pattern.compile(stripStr);
        Matcher m = p.matcher(text);
        return m.replaceAll("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_pro_addproject_item);
        nameEdit = (EditText) findViewById(R.id.act_pro_addproject_item_name);
        amountEdit = (EditText) findViewById(R.id.act_pro_addproject_item_amount);
        periodEdit = (EditText) findViewById(R.id.act_pro_addproject_item_period);
        overText = (TextView) findViewById(R.id.act_pro_addproject_item_over);
        backButton = (ImageView) findViewById(R.id.act_pro_addproject_item_back);
        finishButton = (TextView) findViewById(R.id.act_pro_addproject_item_finish);

        amountEdit.setOnFocusChangeListener(new ProjectFocusListener(this));

        backButton.setOnClickListener(new ProjectBackListener(this));
        finishButton.setOnClickListener(new ProjectFinishListener(this));//保存项目信息


        nameEdit.addTextChangedListener(new ProjectNameWatcher(this));
    }

}
