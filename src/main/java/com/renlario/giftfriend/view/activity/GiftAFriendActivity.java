/*
 * Shows the gift-a-friend form, with name, email, phone and a message that can be typed or picked
 * from a list fetched from the server. On creation it reads the ITEM and GIFT extras. When GIFT
 * equals "GIFT", it also asks for the stored gift so the form is prefilled, and the submit button
 * then updates that gift instead of sending a new one. Results come back through the
 * GiftFriendView callbacks. A successful submit saves the contact details, closes this screen and
 * opens the cart.
 */
package com.renlario.giftfriend.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.base.BaseActivity;
import com.renlario.cart.view.activity.AddtoCartActivity;
import com.renlario.giftfriend.model.GetUpDatedGiftData;
import com.renlario.giftfriend.model.GiftMessage;
import com.renlario.giftfriend.model.GifttofriendResponse;
import com.renlario.giftfriend.presenter.GiftPresenter;
import com.renlario.giftfriend.presenter.GiftPresenterImp;
import com.renlario.giftfriend.view.GiftFriendView;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.io.IOException;
import java.util.List;

public class GiftAFriendActivity extends BaseActivity implements GiftFriendView, View.OnClickListener {

    private EditText txt_friendname,txt_friendemail,txt_friendmob,txt_massage;
    private  String name,email,phone ,massage;
    private GiftPresenter mPresenter;
    /**
     * Mode flag taken from the GIFT extra. The empty default selects the new-gift path in both
     * onCreate and onClick.
     */
    private String GIFT="";
    private Button btn_submit;
    private ImageView img_prev,icon_back,img_next;
    /**
     * Index of the message shown from list. It is static, so every instance of this screen shares
     * it, and it resets to 0 whenever a new list is bound.
     */
    public static int TEXT_AT_POS = 0;
    private List<String> list;
    /**
     * Item number from the ITEM extra. It is 0 when extras exist without ITEM, and null when there
     * are no extras at all.
     */
    private Integer itemId;
    private Bundle extras;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_gift_a_friend;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(getLayoutResourceId());
        initView();
        // Created before either request below, because both branches go through it.
        mPresenter = new GiftPresenterImp(this);
        extras = getIntent().getExtras();
        if (extras != null) {
            itemId=getIntent().getIntExtra("ITEM",0);
            GIFT =extras.getString("GIFT", "");
        }
        massage=txt_massage.getText().toString();
        // Both branches load the message list, and the GIFT branch also requests the stored gift.
        // Only the stored gift writes the message field on an edit; the list just fills the arrows.
        if(GIFT.equals("GIFT")){
            mPresenter.getUpdatedGiftData(itemId);

            getGiftMessageData();
        }
        else {

            getGiftMessageData();
        }
    }

    private void initView(){
        txt_friendname=findViewById(R.id.txt_friendname);
        txt_friendemail=findViewById(R.id.txt_friendemail);
        txt_friendmob=findViewById(R.id.txt_friendmob);
        txt_massage=findViewById(R.id.txt_msg);
        img_prev=findViewById(R.id.img_prev);
        img_next=findViewById(R.id.img_next);
        btn_submit=findViewById(R.id.btn_submit_gift);
        icon_back=findViewById(R.id.icon_back);
        icon_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        img_next.setOnClickListener(this);
        img_prev.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
      // updateUi also runs after a successful submit in bindTokenDataOnView.
      updateUi();
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's screen reference first, so late responses skip this destroyed
        // screen.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

            super.onBackPressed();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_submit_gift:
                // An existing gift is sent as an update carrying itemId, and otherwise a new gift
                // goes through validation. Both paths pass an empty string as confirmData.
                if(GIFT.equals("GIFT")){
                    mPresenter.updateGift(txt_friendname.getText().toString(),
                    txt_friendemail.getText().toString(),
                            txt_friendmob.getText().toString(),
                            txt_massage.getText().toString(),
                            ""
                        ,itemId
                    );
}
                else{
                    mPresenter.validateCredentials(txt_friendname.getText().toString(),
                            txt_friendemail.getText().toString(),
                            txt_friendmob.getText().toString(),
                            txt_massage.getText().toString(),
                            ""
                            );
                }




                break;
            case R.id.icon_back:
                super.onBackPressed();
                break;

            case R.id.img_next:
                if (list != null && !list.isEmpty()) {
                    // Stops at the last index. With three messages, position 2 stays at 2 on
                    // further taps and the last message is shown again.
                    if (TEXT_AT_POS < (list.size() - 1)) {
                        ++TEXT_AT_POS;
                    }
                    if (list != null)
                    {
                        txt_massage.setText(list.get(TEXT_AT_POS).trim());
                    }

                }
                break;
            case R.id.img_prev:
                // Stops at 0, so a tap on the first message simply shows it again.
                if (TEXT_AT_POS > 0) {
                    --TEXT_AT_POS;
                }

                if (list != null) {
                    txt_massage.setText(list.get(TEXT_AT_POS).trim());
                }
                break;
        }
    }

    @Override
    public void setUsernameError() {
        txt_friendname.setError("Name Cannot be empty");
    }

    @Override
    public void setEmailAddress() {
        txt_friendemail.setError("Email Cannot be empty");
    }

    @Override
    public void setMobileNumber() {
        txt_friendmob.setError("Phone number Cannot be empty");
    }

    @Override
    public void setEmailInvalid() {
        txt_friendemail.setError("Email Invalid");
    }

    @Override
    public void setMobileInvalid() {
        txt_friendmob.setError("Phone number 10 digit");
    }

    private void getGiftMessageData() {
        mPresenter.showGetMessage();
    }

    @Override
    public void bindGetMessageView(GiftMessage response) {

        if (response != null) {
                // Replacing the list restarts browsing at the first message; a new gift shows it,
                // an edited gift keeps its own saved message.
                list = response.getMessage();
                TEXT_AT_POS = 0;
                if (!GIFT.equals("GIFT"))
                    txt_massage.setText(list.get(TEXT_AT_POS).trim());

        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void bindTokenDataOnView(GifttofriendResponse response) {
        // Only a status of false is treated as failure and shows the server message. Any other
        // status takes the success path.
        if (response.getStatus().equals(false) && response != null) {


            Toast toast = Toast.makeText(
                    this,
                    response.getMessage(),
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // Success path: runs the cart and UI updates, stores the entered contact details under
            // name, email and phone, and shows the server message. It then finishes this screen
            // and opens the cart with FLAG_ACTIVITY_CLEAR_TOP.
            doincresCart();
            updateUi();
            SharedPreferencesManager.setPreference("name",txt_friendname.getText().toString());
            SharedPreferencesManager.setPreference("email",txt_friendemail.getText().toString());
            SharedPreferencesManager.setPreference("phone",txt_friendmob.getText().toString());
            Toast toast = Toast.makeText(this,
                    response.getMessage(),
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            Intent intent =new Intent(this, AddtoCartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();

            startActivity(intent);

        }
    }

    @Override
    public void showErrorMessage(Throwable error) {
        // An IOException is reported as no connection, and any other error gets a generic message.
        if (error instanceof IOException) {
            Toast.makeText(this,
                    "internet is not available",
                    Toast.LENGTH_SHORT)
                    .show();
        } else {

            Toast.makeText(this,
                    "something went wrong",
                    Toast.LENGTH_SHORT)
                    .show();
        }

    }

    @Override
    public void showHandelMessage() {
        Utils.showError(this,"Something went wrong");
    }

    @Override
    public void onSuccessfullyGetUpdatedGiftData(GetUpDatedGiftData getUpDatedGiftData) {
        txt_friendemail.setText(getUpDatedGiftData.getEmail());
        // String.valueOf turns the mobile value into text for setText.
        txt_friendmob.setText(String.valueOf(getUpDatedGiftData.getMobile()));
        txt_friendname.setText(getUpDatedGiftData.getName());
        txt_massage.setText(getUpDatedGiftData.getMessage());
    }
}
