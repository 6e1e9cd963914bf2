/*
 * Collects a bank card number and an 18-character ID number, then checks the card through the
 * presenter before moving on to EnterPhoneActivity. BankTextWacther reformats the card field into
 * space-separated groups of four as the user types. Both watchers enable Next only when both
 * fields have the needed length. Next strips the spaces and sends the number to sendAvadter. The
 * reply in sendAvatar either stores the bank name and card type and calls startIntent, or shows
 * the reason it failed. startIntent forwards the name, number, bank name, card type and ID as
 * extras.
 */
package com.belvavan.dirver.view.mine.mywallet.addbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.AvatarData;
import com.belvavan.dirver.presenter.mine.EnterBankPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.EnterBankActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_enterbank)
public class EnterBankActivity extends MainActivity implements EnterBankActivityAble {
    @ViewInject(R.id.title_addbank_enterbank) private ActionBar title_addbank_enterbank;
    @ViewInject(R.id.edt_addbank_entercard) private EditText edt_addbank_entercard;
    @ViewInject(R.id.img_addbank_removebank) private ImageView img_addbank_removebank;
    @ViewInject(R.id.txt_addbank_removebank) private TextView txt_addbank_removebank;
    @ViewInject(R.id.txt_addbank_name) private EditText txt_addbank_name;
    @ViewInject(R.id.btn_addbank_next) private Button btn_addbank_next;
    @ViewInject(R.id.edt_addbank_enteridcard) private EditText edt_addbank_enteridcard;

    private Context context;
    private ProgressDialog progressDialog = null;
    private EnterBankPresenter enterBankPresenter;

    /**
     * bankNumber and idCard are captured on the Next click, while bankName and cardType come from
     * the lookup reply. startIntent forwards all four.
     */
    private String bankNumber;
    private String bankName;
    private String cardType;
    private String idCard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init(){
        if (progressDialog == null){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_addbank_enterbank.setTxt_title("输入银行卡号");
        title_addbank_enterbank.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        enterBankPresenter = new EnterBankPresenter(this);
        edt_addbank_entercard.addTextChangedListener(new BankTextWacther());
        edt_addbank_enteridcard.addTextChangedListener(new IdCardWacther());
        // The holder name is prefilled from stored preferences, but the user can still edit it,
        // and the edited text is what gets forwarded.
        txt_addbank_name.setText(SpUtils.getName(context,"personalname"));

    }

    @Event(value = {R.id.img_addbank_removebank,
            R.id.btn_addbank_next
    }, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_addbank_removebank:
                // Clearing the field runs BankTextWacther, which hides the clear icon and its
                // label at length 0.
                edt_addbank_entercard.setText("");
                break;
            case R.id.btn_addbank_next:
                // The spaces added by the formatter are removed so only digits are sent, e.g.
                // "6222 0200 1234 5678" becomes "6222020012345678".
                bankNumber = edt_addbank_entercard.getText().toString().trim().replace(" ","");
                idCard = edt_addbank_enteridcard.getText().toString().trim();
                enterBankPresenter.sendAvadter(context,bankNumber);
                break;
        }
    }

    @Override
    public void showToast(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if(progressDialog!=null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if(progressDialog!=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void startIntent() {
        Intent intent = new Intent();
        intent.setClass(this,EnterPhoneActivity.class);
        intent.putExtra("name",txt_addbank_name.getText().toString().trim());
        intent.putExtra("bank",bankNumber);
        intent.putExtra("bankName",bankName);
        intent.putExtra("cardType",cardType);
        intent.putExtra("idCard",idCard);
        startActivity(intent);
    }

    @Override
    public void sendAvatar(AvatarData avatarData) {
        // This is an exact, case-sensitive match on the literal "Succes". Any other reason is
        // shown as a toast, and Next stays disabled until the next edit in either field runs a
        // watcher again.
        if(avatarData.getReason().equals("Succes")){
            bankName = avatarData.getResult().getBankname();
            cardType = avatarData.getResult().getCardtype();
            startIntent();
        }else {
            showToast(avatarData.getReason());
            btn_addbank_next.setEnabled(false);
            btn_addbank_next.setBackgroundResource(R.drawable.btn_circle_false);
        }
    }

    /**
     * Each edit runs in three steps. beforeTextChanged takes a snapshot, onTextChanged decides
     * whether to reformat, and afterTextChanged rewrites the text and puts the cursor back.
     */
    class BankTextWacther implements TextWatcher {
        int beforeTextLength = 0;
        int onTextLength = 0;
        /**
         * This is the re-entry guard. setText in afterTextChanged fires this watcher again, and
         * that nested onTextChanged finds the flag true, resets it and returns. The nested
         * afterTextChanged therefore does nothing.
         */
        boolean isChanged = false;
        int location = 0;// 记录光标的位置
        private char[] tempChar;
        private StringBuffer buffer = new StringBuffer();
        /**
         * Counts the spaces in the text before the edit, which is compared after reformatting to
         * shift the cursor.
         */
        int konggeNumberB = 0;


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeTextLength = s.length();
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
            konggeNumberB = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    konggeNumberB++;
                }
            }//描述一遍原来String里有多少个空格
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onTextLength = s.length();
            if (onTextLength==0){
                img_addbank_removebank.setVisibility(View.GONE);
                txt_addbank_removebank.setVisibility(View.GONE);
            }else{
                img_addbank_removebank.setVisibility(View.VISIBLE);
                txt_addbank_removebank.setVisibility(View.VISIBLE);
            }
            // The buffer was emptied in beforeTextChanged, so it now holds exactly the new text.
            buffer.append(s.toString());
            // A length of 19 fits 16 digits plus three separators, and the ID must be exactly 18
            // characters. IdCardWacther applies the same rule, since either field may be the one
            // edited last.
            if (s.length()>=19 && edt_addbank_enteridcard.getText().toString().trim().length()==18){
                btn_addbank_next.setEnabled(true);
                btn_addbank_next.setBackgroundResource(R.drawable.btn_circle_true);
            }else{
                btn_addbank_next.setEnabled(false);
                btn_addbank_next.setBackgroundResource(R.drawable.btn_circle_false);
            }
            // Formatting is skipped when the length did not change, when there are 3 or fewer
            // characters (no separator is needed yet), or on the nested call caused by setText.
            if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                isChanged = false;
                return;
            }
            isChanged = true;

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isChanged) {
                // This is the cursor position in the new, unformatted text, before any spaces are
                // moved.
                location = edt_addbank_entercard.getSelectionEnd();
                int index = 0;
                // When a space is deleted, index is not advanced, so runs of consecutive spaces
                // are all removed.
                while (index < buffer.length()) {
                    if (buffer.charAt(index) == ' ') {
                        buffer.deleteCharAt(index);
                    } else {
                        index++;
                    }
                }

                index = 0;
                int konggeNumberC = 0;
                // Positions 4, 9, 14 and 19 are checked against the growing buffer, giving groups
                // of four. For example, "123456789" becomes "1234 56789" at index 4, then "1234
                // 5678 9" at index 9.
                while (index < buffer.length()) {
                    if (index == 4 || index == 9 || index == 14 || index == 19) {
                        buffer.insert(index, ' ');
                        konggeNumberC++;
                    }
                    index++;
                }

                // The cursor moves right by the number of spaces gained. For example, typing the
                // fifth digit into "1234" gives "1234 5" with one new space, so the cursor goes
                // from 5 to 6, just after the "5". If there are fewer spaces, the cursor is left
                // as it is.
                if (konggeNumberC > konggeNumberB) {
                    location += (konggeNumberC - konggeNumberB);
                }

                tempChar = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), tempChar, 0);
                String str = buffer.toString();
                // The cursor is clamped into 0 to the text length, because Selection.setSelection
                // fails on a position outside the text.
                if (location > str.length()) {
                    location = str.length();
                } else if (location < 0) {
                    location = 0;
                }

                // This call re-enters the watcher; isChanged makes that nested pass a no-op.
                edt_addbank_entercard.setText(str);
                Editable etable = edt_addbank_entercard.getText();
                Selection.setSelection(etable, location);
                isChanged = false;
            }
        }
    }

    class IdCardWacther implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This mirrors the card watcher's rule from the ID side: exactly 18 ID characters and
            // at least 19 card characters.
            if (s.length()==18 && edt_addbank_entercard.getText().toString().trim().length()>=19){
                btn_addbank_next.setEnabled(true);
                btn_addbank_next.setBackgroundResource(R.drawable.btn_circle_true);
            }else{
                btn_addbank_next.setEnabled(false);
                btn_addbank_next.setBackgroundResource(R.drawable.btn_circle_false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
