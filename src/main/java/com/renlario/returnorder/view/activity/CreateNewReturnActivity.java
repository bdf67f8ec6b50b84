/*
 * Builds and sends a return request for one order. onCreate reads the order id from the "orderid"
 * intent extra, shows the progress dialog and asks the presenter for the order. showOrderDetail
 * then fills the customer and address fields and builds returnItemList from the order's returnable
 * items. The user picks an item, a reason and a quantity, and can stage several picks as rows in
 * recyreturnView. The submit button builds a ReturnRequest from the staged items, or from the
 * current pick alone, and passes it to the presenter. The reply arrives in bindReturnRequestOnView
 * or showErrorMessage, and the click handlers and callbacks share mReturnItem, key,
 * isQuantityExceeded and isAddItemClicked.
 */
package com.renlario.returnorder.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.model.ReturnItem;
import com.renlario.model.ReturnRequest;
import com.renlario.returnorder.model.PostReturnResponse;
import com.renlario.returnorder.presenter.ReturnRequestPresenter;
import com.renlario.returnorder.presenter.ReturnRequestPresenterImpl;
import com.renlario.returnorder.view.ReturnRequestView;
import com.renlario.returnorder.view.adapter.ReasonAdapter;
import com.renlario.returnorder.view.adapter.RequestReturnItemAdapter;
import com.renlario.returnorder.view.adapter.ReturnItemAdapter;
import com.renlario.thankyoupage.model.Example;
import com.renlario.thankyoupage.model.ExtensionAttributes_;
import com.renlario.utility.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own buttons and as the view for the presenter. It also takes
 * the callbacks of the item, staged-row and reason adapters, so all screen state lives in this one
 * activity.
 */
public class CreateNewReturnActivity extends AppCompatActivity implements View.OnClickListener, ReturnRequestView,
        RequestReturnItemAdapter.RequestReturnListener, ReturnItemAdapter.UpdatedReturnListener,
        ReasonAdapter.ReasonListener {

    private ConstraintLayout layoutConstraint;
    private TextView lblOrderNumber;
    private TextView txtEmail;
    private TextView txtShippingAddress;
    ImageButton btn_search;
    private RelativeLayout rlItemInfo;
    private RelativeLayout rlReturnNo;
    private TextView lblItemInfo;
    private TextView lblName;
    private TextView lblEmail;
    private TextView lblContactEmailAddress;
    private TextView lblMobile;
    private TextView lblShippingAddress;
    private TextView lblComment;
    private TextView txtCustomerName;
    private RecyclerView recyreturnView;
    private LinearLayout llPaymentInfo;
    private LinearLayout llItemName;
    private TextView txtItemName;
    private TextView txtHeader;
    private TextView txtOrderId;
    private TextView txtReason;
    private Button buttonSubmit;
    /**
     * Created in onCreate with this activity as its view, and told about onDestroy.
     */
    private ReturnRequestPresenter mPresenter;
    /**
     * Order loaded by the presenter. It stays null until showOrderDetail gets a non-null order,
     * and the reason dialog opens only once it is set.
     */
    private Example mResponse;
    private EditText etQty;
    private RequestReturnItemAdapter adapter;
    private ProgressDialog progressDialog;
    private int orderId;
    /**
     * Item from the last pick in the item dialog; null until the first pick. Staging resets the
     * label to "Item" but leaves this field set.
     */
    private ReturnItem mReturnItem;
    private TextView new_returns;
    /**
     * One entry per returnable item of the order, built in showOrderDetail and null before that.
     * An item whose requestForReturn flag is set has been staged and is left out of the item
     * dialog.
     */
    private ArrayList<ReturnItem> returnItemList;
    /**
     * True once a pick has been staged, and false again when removals leave no staged row. It
     * chooses which of the two submit paths runs.
     */
    private boolean isAddItemClicked;
    private EditText etReasons;
    private ReasonAdapter reasonAdapter;
    private EditText et_other_reasons;
    /**
     * Reason key from the last reason picked; null until a reason is chosen and again after each
     * staging, and the stage button does nothing while it is null.
     */
    private String key;
    /**
     * Set by the quantity watcher; staging and submit are refused while it is true.
     */
    private boolean isQuantityExceeded;
    /**
     * Display copies of staged picks, shown in recyreturnView. Submit reads the flagged entries of
     * returnItemList instead.
     */
    private ArrayList<ReturnItem> stagedItems = new ArrayList<>();
    private ReturnItemAdapter returnAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_return);
        // Created before showProgress so the dialog shows while the order loads.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        showProgress();
        // A missing extra gives order id 0, which is still sent to the presenter.
        orderId = getIntent().getIntExtra("orderid", 0);
        mPresenter = new ReturnRequestPresenterImpl(this);
        txtHeader = findViewById(R.id.txt_header);
        rlReturnNo =  findViewById(R.id.rl_return_no);
        layoutConstraint = findViewById(R.id.layout_constraint);
        lblOrderNumber = findViewById(R.id.textView8);
        lblName = findViewById(R.id.lbl_name);
        lblEmail =  findViewById(R.id.lbl_email);
        lblContactEmailAddress =  findViewById(R.id.lbl_contact_email_address);
        lblMobile =  findViewById(R.id.lbl_mobile);
        lblShippingAddress =  findViewById(R.id.lbl_shipping_address);
        txtOrderId =  findViewById(R.id.txt_order_id);
        txtCustomerName =  findViewById(R.id.txt_mail);
        txtEmail =  findViewById(R.id.textView21);
        txtShippingAddress =  findViewById(R.id.txt_shipping_addresstextView22);
        rlItemInfo =  findViewById(R.id.rl_item_info);
        lblItemInfo =  findViewById(R.id.lbl_item_info);
        llPaymentInfo =  findViewById(R.id.ll_payment_info);
        recyreturnView =  findViewById(R.id.recy_selected_return_Item);
        buttonSubmit =  findViewById(R.id.button);
        buttonSubmit.setOnClickListener(this);
        lblComment =  findViewById(R.id.lbl_comment);
        llItemName =  findViewById(R.id.ll_item_name);
        btn_search = findViewById(R.id.btn_search);
        llItemName.setOnClickListener(this);
        txtItemName =  findViewById(R.id.txt_item_name);
        new_returns =  findViewById(R.id.new_returns);
        txtReason =  findViewById(R.id.txt_reason);
        etQty =  findViewById(R.id.et_qty);
        et_other_reasons =  findViewById(R.id.et_other_reasons);
        txtReason.setOnClickListener(this);
        findViewById(R.id.submit_comment).setOnClickListener(this);
        // showOrderDetail hides the progress dialog shown above once an order arrives.
        mPresenter.getCustomerReturn(orderId);

        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        etQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mReturnItem != null) {
                    // "Item" is the placeholder label that staging puts back, so while it shows no
                    // item counts as picked for this check.
                    if (txtItemName.getText().toString().equals("Item")) {
                        etQty.setError("Please select Item");
                    } else if (s.toString() != null && !s.toString().isEmpty()) {
                        if (Integer.parseInt(s.toString()) > mReturnItem.getQty_requested()) {
                            etQty.setError("Your Quantity is exceeded to return");
                            isQuantityExceeded = true;
                        } else if (s.toString().equals("0")) {
                            etQty.setError("Quantity should not be zero");
                        } else {
                            isQuantityExceeded = false;
                        }
                    } else {
                        isQuantityExceeded = false;
                    }
                } else {
                    // With nothing picked yet the flag is cleared, so typing alone never blocks
                    // staging or submit.
                    Toast.makeText(CreateNewReturnActivity.this, "Please select the Item", Toast.LENGTH_SHORT).show();
                    isQuantityExceeded = false;
                }
            }
        });
    }

    /**
     * Each getter here looks its field up by id on every call; submit reads them only when it
     * builds the request.
     */
    private EditText getEtContactEmail() {
        return findViewById(R.id.editText2);
    }

    private EditText getEtContactPhone() {
        return findViewById(R.id.editText3);
    }

    /**
     * Looks the field up again by id, returning the same view as the etQty field.
     */
    private EditText getEtQty() {
        return findViewById(R.id.et_qty);
    }

    private EditText getEtComment() {
        return findViewById(R.id.et_comment);
    }

    /**
     * Handles the stage button (R.id.button), the item and reason pickers, and the submit button
     * (R.id.submit_comment).
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.button:
                // Staging needs a chosen reason. With key null the click does nothing, not even
                // the form reset below.
                if(key!=null) {
                    String quantity = etQty.getText().toString();
                    // The quantity must be within the limit, an item label must be shown, and the
                    // quantity must be non-empty. Any failure only shows a toast.
                    if (!isQuantityExceeded && !txtItemName.getText().toString().equals("Item") && !quantity.isEmpty()) {
                        isAddItemClicked = true;

                        // Makes a staged copy for each entry whose order_item_id matches the
                        // current pick. The same entry is flagged with the quantity and key, so
                        // the item dialog and getEdittextEnabled skip it from then on.
                        for (int i = 0; i < returnItemList.size(); i++) {
                            ReturnItem stagedItem = new ReturnItem();
                            recyreturnView.setVisibility(View.VISIBLE);
                            if (mReturnItem.getOrder_item_id() == returnItemList.get(i).getOrder_item_id()) {
                                stagedItem.setOrder_item_id(mReturnItem.getOrder_item_id());
                                stagedItem.setName(txtItemName.getText().toString());
                                // The quantity was checked non-empty above and is parsed again for
                                // both the copy and the source entry.
                                stagedItem.setQty_updated(Integer.parseInt(etQty.getText().toString()));
                                stagedItem.setReason(txtReason.getText().toString());
                                stagedItem.setKey(key);
                                stagedItem.setRequestForReturn(true);

                                returnItemList.get(i).setQty_updated(Integer.parseInt(etQty.getText().toString()));
                                returnItemList.get(i).setKey(key);
                                returnItemList.get(i).setRequestForReturn(true);
                                // The free-text reason goes on the display copy and on the source
                                // item, which the submit builds its items from.
                                if (key.equals("other")) {
                                    stagedItem.setReason_other(et_other_reasons.getText().toString());
                                    returnItemList.get(i).setReason_other(et_other_reasons.getText().toString());
                                }
                                stagedItems.add(stagedItem);
                            }
                        }

                        // The adapter is rebuilt over the whole stagedItems list on each stage,
                        // with this activity taking its remove callbacks.
                        returnAdapter = new ReturnItemAdapter(stagedItems);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                        recyreturnView.setLayoutManager(layoutManager);
                        recyreturnView.setAdapter(returnAdapter);
                        returnAdapter.setReturnListener(this);
                    } else {
                        Toast.makeText(this, "Please select the item for return", Toast.LENGTH_SHORT).show();
                    }
                    // The form reset runs after every click that has a key, whether or not staging
                    // succeeded. A refused attempt therefore also clears the quantity, label,
                    // reason and free-text field.
                    etQty.getText().clear();
                    etQty.clearFocus();
                    txtItemName.setText("Item");
                    txtReason.setText("");
                    key = null;
                    et_other_reasons.getText().clear();
                    et_other_reasons.setVisibility(View.GONE);
                    // Disables the quantity, reason and stage inputs once every item is flagged.
                    getEdittextEnabled();
                }
                break;

            case R.id.ll_item_name:
                getItemListDialog();
                break;
            case R.id.txt_reason:
                // The reason dialog needs the loaded order's item data; before that the click does
                // nothing.
                if (mResponse != null && mResponse.getExtensionAttributes().getRma_items() != null) {
                    getReasonDialog(mResponse.getExtensionAttributes().getRma_items());
                }

                break;

            case R.id.submit_comment:
                // Checks run in this order, and the first one that fails stops the submit. For a
                // one-item order with nothing staged and an empty quantity, the third check sets
                // "Enter the Quantity". The next check asks for a quantity whenever nothing is
                // staged, whatever the list size.
                if (isQuantityExceeded) {
                    Toast.makeText(this, "Quantity Exceeded", Toast.LENGTH_SHORT).show();
                } else if (mReturnItem == null) {
                    Toast.makeText(this, "Please select item for return", Toast.LENGTH_SHORT).show();
                    //if condition for single batch item not add in list(recycler view) and click on submit button
                } else if ((returnItemList.size() == 1) && etQty.getText().toString().isEmpty() && !isAddItemClicked) {
                    etQty.setError("Enter the Quantity");
                } else if (etQty.getText().toString().isEmpty() && !isAddItemClicked) {
                    etQty.setError("Enter the Quantity");

                } else if (returnItemList.size() == 1 && txtReason.getText().toString().isEmpty() && !isAddItemClicked) {
                    Toast.makeText(this, "Please Select Reason", Toast.LENGTH_SHORT).show();
                } else {
                    ReturnRequest returnRequest = new ReturnRequest();
                    returnRequest.setOrder_id(orderId);
                    ReturnRequest.RmaDataBean rmaDataBean = new ReturnRequest.RmaDataBean();
                    rmaDataBean.setCustomer_custom_email(getEtContactEmail().getText().toString());
                    rmaDataBean.setCustomer_custom_phone(getEtContactPhone().getText().toString());
                    rmaDataBean.setRma_comment(getEtComment().getText().toString());
                    List<ReturnRequest.RmaDataBean.ItemsBean> itemsBeans = new ArrayList<>();
                    // With something staged, the items come from returnItemList rather than from
                    // the form.
                    if (isAddItemClicked) {
                        for (int i = 0; i < returnItemList.size(); i++) {
                            // A flagged entry is sent with the qty_updated and key stored when it
                            // was staged; entries that were never staged are skipped.
                            if (returnItemList.get(i).isRequestForReturn()) {
                                ReturnRequest.RmaDataBean.ItemsBean itemsBean = new ReturnRequest.RmaDataBean.ItemsBean();
                                itemsBean.setOrder_item_id(returnItemList.get(i).getOrder_item_id());
                                itemsBean.setQty_requested(returnItemList.get(i).getQty_updated());
                                itemsBean.setReason(returnItemList.get(i).getKey());

                                if (returnItemList.get(i).getKey() != null && returnItemList.get(i).getKey().equals("other")) {
                                    itemsBean.setReason_other(returnItemList.get(i).getReason_other());
                                }
                                itemsBeans.add(itemsBean);

                            } else if (returnItemList.size() == 1) {
                                ReturnRequest.RmaDataBean.ItemsBean itemsBean = new ReturnRequest.RmaDataBean.ItemsBean();
                                itemsBean.setOrder_item_id(mReturnItem.getOrder_item_id());

                                // An empty quantity leaves qty_requested unset on this item.
                                if (!etQty.getText().toString().isEmpty()) {
                                    itemsBean.setQty_requested(Integer.parseInt(etQty.getText().toString()));
                                }
                                // The current pick's reason key, as staged items send.
                                itemsBean.setReason(key);
                                if(key !=null && key.equals("other")) {
                                    itemsBean.setReason_other(et_other_reasons.getText().toString());
                                }
                                itemsBeans.add(itemsBean);
                            }
                        }

                        rmaDataBean.setItems(itemsBeans);
                        returnRequest.setRmaData(rmaDataBean);
                        showProgress();
                        mPresenter.returnRequest(returnRequest);
                    } else {
                        ReturnRequest.RmaDataBean.ItemsBean itemsBean = new ReturnRequest.RmaDataBean.ItemsBean();
                        itemsBean.setOrder_item_id(mReturnItem.getOrder_item_id());
                        itemsBean.setQty_requested(Integer.parseInt(etQty.getText().toString()));
                        itemsBean.setReason(key);
                        if(key !=null && key.equals("other")) {
                            itemsBean.setReason_other(et_other_reasons.getText().toString());
                        }
                        itemsBeans.add(itemsBean);
                        rmaDataBean.setItems(itemsBeans);
                        returnRequest.setRmaData(rmaDataBean);
                        showProgress();
                        mPresenter.returnRequest(returnRequest);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getEdittextEnabled();
    }

    /**
     * Enables the quantity, reason and stage inputs while at least one item is unflagged, and
     * disables them when none is. Before the order loads it changes nothing.
     */
    private void getEdittextEnabled() {
        List<ReturnItem> returnItems = new ArrayList<>();
        if (returnItemList != null) {
            for (int i = 0; i < returnItemList.size(); i++) {
                if (!returnItemList.get(i).isRequestForReturn()) {
                    returnItems.add(returnItemList.get(i));
                }
            }
            if (returnItems.isEmpty()) {
                etQty.setEnabled(false);
                txtReason.setEnabled(false);
                buttonSubmit.setEnabled(false);
            } else {
                etQty.setEnabled(true);
                txtReason.setEnabled(true);
                buttonSubmit.setEnabled(true);
            }
        }
    }

    /**
     * Lists only unflagged items. The adapter gets the dialog so the pick callback can dismiss it,
     * and nothing happens before the order loads.
     */
    private void getItemListDialog() {
        List<ReturnItem> returnItems = new ArrayList<>();
        if (returnItemList != null) {
            for (int i = 0; i < returnItemList.size(); i++) {
                if (!returnItemList.get(i).isRequestForReturn()) {
                    returnItems.add(returnItemList.get(i));
                }
            }
            // When every item is flagged the toast shows and no dialog opens.
            if (this == null || isDestroyed() || returnItems.isEmpty()) {
                Toast.makeText(this, "No Items to return", Toast.LENGTH_SHORT).show();
            } else {
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_item_return);
                adapter = new RequestReturnItemAdapter(returnItems, dialog);
                RecyclerView recyclerView =  dialog.findViewById(R.id.recy_return_item);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                adapter.setClickListener(this);
                dialog.show();
            }
        }
    }

    /**
     * Shows the reason options in the same dialog layout as the item picker. The options come from
     * the first attribute of the first rma item only, and the adapter reports a choice through
     * onReasonclick.
     */
    private void getReasonDialog(List<ExtensionAttributes_.RmaItemsBean> rmaItemsBean) {
        if (this == null || isDestroyed() || rmaItemsBean == null || rmaItemsBean.isEmpty() || !(rmaItemsBean.size() > 0)) {

        } else {

            final Dialog dialog = new Dialog(this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_item_return);
            reasonAdapter = new ReasonAdapter(rmaItemsBean.get(0).getAttributes().get(0).getOptions(), dialog);
            RecyclerView recyclerView = dialog.findViewById(R.id.recy_return_item);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(reasonAdapter);
            reasonAdapter.setClickListener(this);
            dialog.show();
        }
    }

    /**
     * Resets the message and makes the dialog non-cancelable each time. Once onPause has cleared
     * the field, this and hideProgress do nothing.
     */
    @Override
    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses a showing progress dialog and drops it. Only onCreate creates a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    /**
     * Hides the progress dialog and shows the server message in every case. The screen stays open
     * only for a status of false, so a null status closes it like true.
     */
    @Override
    public void bindReturnRequestOnView(PostReturnResponse postReturnResponse) {
        hideProgress();
        Toast.makeText(this, postReturnResponse.getMessage(), Toast.LENGTH_SHORT).show();
        // A successful post closes the screen; a refused one keeps the form.
        if (!Boolean.FALSE.equals(postReturnResponse.getStatus())) {
            finish();
        }

    }

    @Override
    public void showErrorMessage(Throwable error) {
        // An IOException is shown as a connectivity message, and any other error as a generic one.
        if (error instanceof IOException) {
            Toast.makeText(this, "internet is not available", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "something went wrong", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Fills the header and customer fields and rebuilds the item list from a non-null order; a
     * null order changes nothing.
     */
    @Override
    public void showOrderDetail(Example example) {
        if (example != null) {
            hideProgress();

            this.mResponse = example;

            new_returns.setText("New Return for order #" + example.getIncrementId());
            txtOrderId.setText(String.valueOf(example.getIncrementId()));
            txtCustomerName.setText(example.getCustomerFirstname() + " " + example.getCustomerLastname());
            txtEmail.setText(example.getCustomerEmail());
            String streetAddress;

            // A second street line is added only when it exists and is non-null. For ["12 Main
            // St", "Apt 4"] the address shows two street lines, and for ["12 Main St"] it shows
            // one.
            if (example.getBillingAddress().getStreet().size() > 1 && example.getBillingAddress().getStreet().get(1) != null) {
                streetAddress = example.getBillingAddress().getStreet().get(0) + "\n" + example.getBillingAddress().getStreet().get(1);
            } else {
                streetAddress = example.getBillingAddress().getStreet().get(0);
            }

            // The address block is laid out as name, street, "city, region, postcode", then
            // telephone, each on its own line.
            String address = example.getBillingAddress().getFirstname() + " " + example.getBillingAddress().getLastname() + "\n" + streetAddress + "\n" + example.getBillingAddress().getCity() + ", " + example.getBillingAddress().getRegion()
                    + ", " + example.getBillingAddress().getPostcode() + "\n" + example.getBillingAddress().getTelephone();
            txtShippingAddress.setText(address);

            // The list is rebuilt on every call, so a repeated order reply clears all request
            // flags.
            returnItemList = new ArrayList<>();

            // Each rma item becomes an entry keyed by its id, with its available quantity as the
            // limit that the quantity watcher checks.
            for (int i = 0; i < example.getExtensionAttributes().getRma_items().size(); i++) {
                ReturnItem returnItem = new ReturnItem();
                returnItem.setOrder_item_id(example.getExtensionAttributes().getRma_items().get(i).getId());
                returnItem.setName(example.getExtensionAttributes().getRma_items().get(i).getName());
                if (example.getExtensionAttributes().getRma_items() != null && !example.getExtensionAttributes().getRma_items().isEmpty()) {
                    returnItem.setQty_requested(example.getExtensionAttributes().getRma_items().get(i).getAvailable_qty());
                } else {
                    returnItem.setQty_requested(1);
                }
                returnItem.setRequestForReturn(false);
                returnItemList.add(returnItem);
            }
        }
    }

    @Override
    public void showHandelMessage() {
        Utils.showError(this, "Something went wrong");
    }

    @Override
    public void onClick(ReturnItem returnItem, Dialog dialog) {
        // The quantity typed earlier is checked again against the new item's limit.
        mReturnItem = returnItem;
        // Once the label leaves "Item", the watcher checks the quantity against this item's limit
        // rather than asking for a pick.
        txtItemName.setText(returnItem.getName());
        etQty.setText(etQty.getText().toString());
        // The adapter passes its own dialog in so the pick can close it.
        dialog.dismiss();

    }

    @Override
    public void onRemoveItemClick(ReturnItem removedItem) {
        boolean isContainValue = false;
        for (int i = 0; i < returnItemList.size(); i++) {
            // Clears the request flag of the removed row's item.
            if (removedItem.getOrder_item_id() == returnItemList.get(i).getOrder_item_id()) {
                returnItemList.get(i).setRequestForReturn(false);
            }
        }
        // Drops the removed row from the staged list.
        for(int i = 0 ; i<stagedItems.size();i++){
            if(removedItem.getOrder_item_id() == stagedItems.get(i).getOrder_item_id()){
                stagedItems.remove(removedItem);
            }
        }

        // Every staged copy is created with its request flag set, so this finds one whenever any
        // staged row remains.
        for(int i = 0 ; i<stagedItems.size();i++){
            if(stagedItems.get(i).isRequestForReturn()){
                isContainValue = true;
            }
        }
        // With no staged rows left, the list is hidden and submit goes back to using the current
        // form.
        if(stagedItems.isEmpty() || !isContainValue){
            recyreturnView.setVisibility(View.GONE);
            isAddItemClicked = false;

        }else {
            returnAdapter = new ReturnItemAdapter(stagedItems);
            recyreturnView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyreturnView.setLayoutManager(layoutManager);
            recyreturnView.setAdapter(returnAdapter);
            returnAdapter.setReturnListener(this);
        }

        // Removing a row frees its item, so the inputs may need enabling again.
        getEdittextEnabled();
    }

    @Override
    public void onReasonclick(ExtensionAttributes_.RmaItemsBean.AttributesBean.OptionsBean option, Dialog dialog) {
        key = option.getKey();
        // Only the "other" key shows the free-text field, whose text is sent as reason_other.
        if(option.getKey().equals("other")){
            et_other_reasons.setVisibility(View.VISIBLE);
        }
        else{
            et_other_reasons.setVisibility(View.GONE);
        }
        txtReason.setText(option.getLabel());
        dialog.dismiss();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
