/*
 * Shows the commodity chooser layout and wires the back icon to CommodityBackListener. The list
 * view is looked up but gets no adapter or click handler here, so this code puts no rows in it.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.zentenia.uzuoobus.R;

public class ChooseCommodityActivity extends Activity {

    private ImageView backButton;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_choose_commodity);
        this.listView = (ListView) findViewById(R.id.act_pro_choose_commodity_listview);
        this.backButton = (ImageView) findViewById(R.id.act_pro_choose_commodity_back);
        this.backButton.setOnClickListener(new CommodityBackListener(this));
    }
}
