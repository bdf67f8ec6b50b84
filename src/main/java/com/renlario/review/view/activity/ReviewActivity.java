/*
 * Shows the list of reviews and lets a logged-in user write a new one. On creation it builds a
 * ReviewGetPresenterImpl bound to itself and asks it for reviews, which come back through
 * bindDataOnView and are wired into the RecyclerView through a ReviewAdapter. Tapping the edit
 * button opens a form dialog when SharedPreferencesManager reports a login, and otherwise lays a
 * LoginWebClient fragment over the screen. The form's values go back to the presenter through
 * sendReviewDataShow. A show_more tap in a row comes back through onClick(View, int), which stores
 * the chosen review in a field that reviewShowMore then shows in a popup.
 */
package com.renlario.review.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.login.LoginWebClient;
import com.renlario.model.ResponseReviewBody;
import com.renlario.review.model.ReviewGetData;
import com.renlario.review.presenter.ReviewGetPresenter;
import com.renlario.review.presenter.ReviewGetPresenterImpl;
import com.renlario.review.view.ReviewGetView;
import com.renlario.review.view.adapter.ReviewAdapter;
import com.renlario.utility.ClickListener;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.io.IOException;
import java.util.List;

public class ReviewActivity extends AppCompatActivity implements View.OnClickListener , ReviewGetView, ClickListener , FooterVisibility {


    private ImageView icon_back;
    private RecyclerView lvReview;
    private ReviewAdapter reviewAdapter;
    private ImageButton button_edit_review;
    /**
     * Rating sent with a review, as text: it starts at "5" and is overwritten by the rating bar
     * listener in writeToComment, so a rating of 3.5 becomes "3.5". Being a field, it keeps its
     * last value across form dialogs until that listener fires again.
     */
    private String mRating = "5";
    private String name, email, comment;
    /**
     * Reviews last bound by bindDataOnView; onClick(View, int) indexes into it, so it stays null
     * until a non-empty list arrives.
     */
    private List<ReviewGetData> list;
    private ImageButton img_close;
    private ReviewGetPresenter mPresenter;
    /**
     * Review picked by the latest row tap, read by reviewShowMore.
     */
    private ReviewGetData reviewGetData;
    private TextView txt_empty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.review_layout);
            // The presenter is created first because the initial fetch and the later submit both
            // go through it. bindDataOnView touches txt_empty and lvReview, which initView
            // assigns, so results must arrive after initView returns.
            mPresenter = new ReviewGetPresenterImpl(this);

            mPresenter.getReviewData();
            initView();
    }

    private void initView() {
        icon_back = findViewById(R.id.icon_back);
        lvReview = findViewById(R.id.lvReview);
        button_edit_review = findViewById(R.id.img_btn_edit_review);
        txt_empty = findViewById(R.id.txt_empty);
        button_edit_review.setOnClickListener(this);
        icon_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        final int id = v.getId();
        switch (id) {

            case R.id.img_btn_edit_review:
                // Logged-in users get the form directly; everyone else gets the login fragment
                // layered over the screen instead.
                if (SharedPreferencesManager.isLoggedIn()) {
                    writeToComment();
                }
                else
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("reviewComment", "reviewComment!");


                    FrameLayout frameLayout = findViewById(R.id.mrl);
                    // setElevation exists only from API 21, so older devices skip raising the
                    // container that hosts the login fragment.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        frameLayout.setElevation(5.0f);
                    }

                    Fragment fragment =  new LoginWebClient();
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    // Arguments are set before the transaction adds the fragment, since a
                    // fragment's arguments cannot be changed once it is attached.
                    fragment.setArguments(bundle);
                    // Using add rather than replace keeps the review list in place beneath the
                    // login fragment.
                    ft.add(R.id.mrl, fragment);
                    ft.commit();


                }


                break;

            case R.id.icon_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    @SuppressLint("WrongViewCast")
    private void writeToComment() {

        // The form dialog is built fresh on every tap, so its fields start from the layout's
        // defaults each time.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.write_comment_review);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        final EditText nameEditText = dialog.findViewById(R.id.ed__name);
        final EditText emailEditText = dialog.findViewById(R.id.ed_email);
        final EditText commentsEditText = dialog.findViewById(R.id.ed_comments);
        img_close = dialog.findViewById(R.id.img_close);
        Button resetButton = dialog.findViewById(R.id.btn_reset);
        Button btn_submit = dialog.findViewById(R.id.btn_submit);
        RatingBar ratingBar = dialog.findViewById(R.id.rating);
        // Pre-fills the stored name; the user can still edit it before submitting.
        nameEditText.setText(SharedPreferencesManager.getName());


        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                mRating = Float.toString(rating);

            }
        });


        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the comment and email fields and puts the bar back to five stars,
                // but leaves the pre-filled name as it is.
                commentsEditText.setText("");
                emailEditText.setText("");
                ratingBar.setRating(5.0f);

            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // Listeners attached after show still take effect, because the submit button can only be
        // tapped once the dialog is on screen.
        dialog.show();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                name = nameEditText.getText().toString();
                email = emailEditText.getText().toString();
                comment = commentsEditText.getText().toString();


                // Checks run in the order name, email, comment. The first empty one shows a toast
                // and leaves the dialog open, so the user can fill it in and tap submit again.
                // Only when all three hold text is the review sent and the dialog dismissed.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getApplicationContext(), "Enter the name", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(email)) {
                    Toast.makeText(getApplicationContext(), "Enter the Summary", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(getApplicationContext(), "Enter the Comment", Toast.LENGTH_LONG).show();
                } else {

                    mPresenter.sendReviewDataShow(name, comment, email, mRating);
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void bindDataOnView(List<ReviewGetData> response) {
        // A non-empty list replaces any earlier one with a new adapter and hides the empty label.
        // A null or empty list only shows the label and leaves any adapter already attached in
        // place.
        if (response != null && !response.isEmpty() && response.size() > 0)  {
            txt_empty.setVisibility(View.GONE);
            list = response;

            reviewAdapter = new ReviewAdapter( this, list);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            lvReview.setLayoutManager(mLayoutManager);
            lvReview.setAdapter(reviewAdapter);
            // The adapter forwards show_more taps here, and they arrive in onClick(View, int).
            reviewAdapter.setClickListener(this);
        } else {
            txt_empty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void bindSendReviewDataView(ResponseReviewBody responseReviewBody) {

        // Only a true status produces a centred toast with the server's message; a false status
        // shows nothing here.
        if(responseReviewBody.getStatus().equals(true))
        {
            Toast toast = Toast.makeText(ReviewActivity.this, responseReviewBody.getMessage(), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void showErrorMessage(Throwable error) {
        // An IOException is taken as lost connectivity; any other failure gets a generic message.
        if (error instanceof IOException) {
           Toast.makeText(this,"internet is not available" , Toast.LENGTH_SHORT).show();
        } else {
           Toast.makeText(this, "something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showHandelMessage() {
        Utils.showError(this, "Something went wrong");
    }

    @Override
    public void onClick(View view, int position) {

        final int id = view.getId();

       // This guard covers taps that arrive before any list was bound.
       if(list != null && !list.isEmpty() ) {

           // The review is kept in a field rather than passed on, so reviewShowMore reads the one
           // chosen here.
           reviewGetData = list.get(position);
           switch (id) {

               case R.id.show_more:

                   reviewShowMore(position);

                   break;


               default:
                   break;
           }
       }

    }

    private void reviewShowMore(int position) {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.show_review_popup);
        TextView txt_title = dialog.findViewById(R.id.txt_title);
        TextView text_description = dialog.findViewById(R.id.text_description);

        // Wrap-content in both directions lets the popup size itself to the review's title and
        // text.
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width,height);

        // With no review chosen, the popup still opens, showing the layout's default text.
        if(reviewGetData != null) {

            txt_title.setText(reviewGetData.getTitle());
            // The detail is rendered as HTML, the same way the adapter shows it in the row.
            text_description.setText(Html.fromHtml(reviewGetData.getDetail()));
        }
        dialog.show();
    }

    @Override
    public void setFooterVisibility(int value) {

    }
}
