/*
 * Shows a user's photo grid inside a user-center screen hosted by either UserCenterActivity or
 * MainActivity's mine fragment, and registers its root view with that host at position 1.
 * initAllMembersView works out whose photos are shown, builds PhotosWallAdapter with an owner flag
 * and an edit/add click handler, and attaches it to the grid. setData may run before or after that
 * setup: before, it only stores the list for setup to use; after, it pushes the list into the
 * adapter and updates the empty placeholder for other users' walls.
 */
package fragment.userCenter;

import adapter.PhotosWallAdapter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import base.BaseFragment;

import bean.DBUser;
import bean.imageSelect.GlideLoader;

import butterknife.BindView;

import com.lcw.library.imagepicker.ImagePicker;
import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.UserCenterActivity;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import urlutils.PreferenceUtil;

public class PhotosWallFragmnet extends BaseFragment {
    @BindView(R.id.gv_Nine)
    GridView gv_Nine;
    List<String> listItems;
    PhotosWallAdapter photosWallAdapter;
    /**
     * Key of the intent extra holding the viewed user's id, despite the name TAG.
     */
    private static String TAG = "user_id";
    String userId;
    @BindView(R.id.ll_emptyContainer)
    LinearLayout ll_emptyContainer;
    @BindView(R.id.tv_no_content_yet)
    TextView tv_no_content_yet;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_photo_wall;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {

        // Placeholder text is looked up in ParserJson's string map under "no_content_yet".
        tv_no_content_yet.setText(ParserJson.getValMap("no_content_yet"));
        if (getActivity() instanceof UserCenterActivity) {
            ((UserCenterActivity) getActivity()).setChildObjectForPosition(view, 1);
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).webMineFragment.setChildObjectForPosition(view, 1);
        }

        // Id of the user whose wall is shown; it is null when the opening intent carries no such
        // extra.
        userId = getActivity().getIntent().getStringExtra(TAG);

        // The logged-in user is parsed from the stored "user_json" preference, falling back to an
        // empty JSON object.
        String userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
        DBUser mDBUser = ParserJson .getInstance().getDBUser(userJson);

        // With no id passed in, the wall belongs to the logged-in user.
        if (userId == null) {
            userId = "" + mDBUser.getUser_id();
        }
        // Keeps any list that setData stored before this setup ran.
        if (listItems == null)
            listItems = new ArrayList<>();
        boolean boolIsCurrentUser = false;

        // Ids are compared as strings, ignoring case; only another user's wall sets the
        // placeholder here, and the owner's wall leaves it as laid out.
        if (!String.valueOf(mDBUser.getUser_id()).equalsIgnoreCase(userId)) {
            boolIsCurrentUser = false;
            if (listItems.size() > 0)
                ll_emptyContainer.setVisibility(View.GONE);
            else
                ll_emptyContainer.setVisibility(View.VISIBLE);
        } else {
            boolIsCurrentUser = true;
        }
        // The adapter's listener opens a two-item dialog: edit turns on the adapter's edit mode
        // and redraws it, while add clears edit mode, sets the host's pictureType to 2 and starts
        // a single-image picker with camera, whose result goes to the host activity under request
        // code 12000.
        photosWallAdapter = new PhotosWallAdapter(getActivity(), listItems, boolIsCurrentUser, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] items = {ParserJson.getValMap("edit_2"), ParserJson.getValMap("add")};
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(ParserJson.getValMap("selete_photos_title"));

                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        Log.d("", "" + items[item]);

                        if (items[item] == ParserJson.getValMap("edit_2")) {
                            photosWallAdapter.isEdit = true;
                            photosWallAdapter.notifyDataSetChanged();

                        } else if (items[item] == ParserJson.getValMap("add")) {
                            photosWallAdapter.isEdit = false;
                            if (getActivity() instanceof UserCenterActivity) {
                                ((UserCenterActivity) getActivity()).pictureType = 2;
                            }
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).webMineFragment.pictureType = 2;
                            }
                            ImagePicker.getInstance()
                                    .showCamera(true)
                                    .showImage(true)
                                    .showVideo(false)
                                    .setSingleType(true)
                                    .setMaxCount(1)
                                    .setImageLoader(new GlideLoader())
                                    .start(getActivity(), 12000);


                        }
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        // Cancelling by back or outside tap just closes the dialog.
                        dialog.dismiss();

                    }
                });
                builder.show();

            }
        });
        gv_Nine.setAdapter(photosWallAdapter);

        // Returning true marks every touch reaching the grid itself as handled, so the grid's own
        // touch handling, such as scrolling, does not run.
        gv_Nine.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

    }

    /**
     * 设置图片组
     *
     * @param listData
     */
    public void setData(List<String> listData) {

        // Both are still null until initAllMembersView runs, so an early call only stores the
        // list.
        if (listItems != null && photosWallAdapter != null) {

            listItems.clear();
            listItems = listData;

            photosWallAdapter.setDatas(listItems);

            String userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
            DBUser mDBUser = ParserJson .getInstance().getDBUser(userJson);

            // Placeholder shows for another user's wall when the list is empty or holds one empty
            // string, e.g. [""]; the owner's wall is left unchanged.
            if (!String.valueOf(mDBUser.getUser_id()).equalsIgnoreCase(userId)) {
                if (photosWallAdapter.getDatas().size() == 0 || photosWallAdapter.getDatas().size() == 1 && photosWallAdapter.getDatas().get(0).equalsIgnoreCase(""))
                    ll_emptyContainer.setVisibility(View.VISIBLE);
                else
                    ll_emptyContainer.setVisibility(View.GONE);

            }

        } else {
            listItems = listData;

        }
    }
}
