/*
 * Shows one agreement text, chosen by the "state" intent extra. init sets up the back button and
 * passes the extra to getModel. getModel sets the titles and, for the file-backed cases, loads a
 * raw resource through getString and puts the text into the body view. getString decodes the raw
 * stream as GBK, line by line.
 */
package com.belvavan.dirver.view.mine.mineinformation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.view.controls.ActionBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 服务条款
 */
@ContentView(R.layout.activity_clause)
public class ClauseActivity extends MainActivity {

    @ViewInject(R.id.title_clause_bar)
    private ActionBar title_clause_bar;//actionbar
    @ViewInject(R.id.txt_clause_title)
    private TextView txt_clause_title;//标题
    @ViewInject(R.id.txt_clause_title_two)
    private TextView txt_clause_title_two;//副标题
    @ViewInject(R.id.txt_clause)
    private TextView txt_clause;//主要内容

    /**
     * Hold the last opened raw resource and its decoded text; each file-backed case in getModel
     * overwrites both.
     */
    private InputStream inputStream;
    private String text;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = ClauseActivity.this;
        x.view().inject(this);
        init();
    }

    private void init() {
        title_clause_bar.setLl_vertical(View.VISIBLE);
        title_clause_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The caller chooses the content with this string. "1" to "3" load raw text files, "4" and
        // "5" set fixed text, and any other value leaves the inflated layout as it is.
        String state = getIntent().getStringExtra("state");
        this.getModel(state);
    }

    /**
     * 获取模块
     *
     * @param model
     */
    private void getModel(String model) {
        // Switching on a String compares with equals, so the value must match exactly, e.g. "1"
        // and not " 1".
        switch (model) {
            case "1":
                //设置标题
                title_clause_bar.setTxt_back("中科一路通用户协议");
                txt_clause_title.setText("用户协议");
                //设置副标题（隐藏）
                txt_clause_title_two.setVisibility(View.GONE);
                //设置文件
                inputStream = getResources().openRawResource(R.raw.yonghuxieyi);
                // Each file case hides the subtitle with GONE, which also removes its space from
                // the layout, then shows the full file text.
                text = getString(inputStream);
                txt_clause.setText(text);
                break;
            case "2":
                //设置标题
                title_clause_bar.setTxt_back("垫付运费说明");
                txt_clause_title.setText("货物运输运费垫付协议");
                //副标题隐藏
                txt_clause_title_two.setVisibility(View.GONE);
                //设置文件
                inputStream = getResources().openRawResource(R.raw.huowudianfu);
                text = getString(inputStream);
                txt_clause.setText(text);
                break;
            case "3":
                //设置标题
                title_clause_bar.setTxt_back("支付协议");
                txt_clause_title.setText("中科一路通电子收付功能用户服务协议");
                //副标题隐藏
                txt_clause_title_two.setVisibility(View.GONE);
                //设置文件
                inputStream = getResources().openRawResource(R.raw.zhifuxieyi);
                text = getString(inputStream);
                txt_clause.setText(text);
                break;
            case "4":
                title_clause_bar.setTxt_back("中科一路通协议");
                txt_clause_title.setText("货物运输运费垫付协议");
                txt_clause.setText("11111");
                break;
            case "5":
                title_clause_bar.setTxt_back("中科一路通协议");
                txt_clause_title.setText("货物运输运费垫付协议");
                txt_clause.setText("11111");
                break;
            default:
                break;
        }
    }



    /**
     * 隐私条款
     */
    private void setPayment() {
        InputStream inputStream = getResources().openRawResource(R.raw.yinsitiaokuan);
        String text = getString(inputStream);
        txt_clause.setText(text);
    }

    /**
     * 将从文件中读出的流转换为string
     *
     * @param in
     * @return
     */
    public static String getString(InputStream in) {
        // Reads the whole stream into memory and returns it. The raw files must be GBK encoded, or
        // non-ASCII characters come out garbled.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    in, "gbk"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuffer sb = new StringBuffer("");
        String line = null;

        try {
            // readLine strips "\r\n" or "\n", and one "\n" is added back per line. CRLF files
            // therefore come out with plain newlines, and the result always ends with "\n" unless
            // the stream is empty, which gives "".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            // Closing the BufferedReader also closes the wrapped InputStream. If an IOException
            // occurs, it is printed and the text read so far is returned.
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
