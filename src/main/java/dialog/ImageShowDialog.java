package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.beltadex.R;

import java.io.File;

import network.ParserJson;

import util.ImageUtil;

/**
 * Shows a picture drawn for sharing (type 1: close friends or friend map, type 2: invitation) and
 * hands it to the system share sheet.
 */
public class ImageShowDialog extends Dialog {
    private static final int TYPE_INVITE = 2;

    private Activity activity;
    private File imageFile;
    private int type;

    public ImageShowDialog(Activity activity, File imageFile, int type) {
        super(activity, R.style.DialogStyle);
        this.activity = activity;
        this.imageFile = imageFile;
        this.type = type;
        View view = View.inflate(activity, R.layout.dialog_image_show, null);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_share = view.findViewById(R.id.tv_share);
        ImageUtil.setNorMalImage(iv_image, imageFile);
        tv_share.setText(ParserJson.getValMap("copy_send"));
        iv_close.setOnClickListener(v -> dismiss());
        tv_share.setOnClickListener(v -> share());
        setContentView(view);
    }

    private void share() {
        Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileProvider", imageFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String title = ParserJson.getValMap(type == TYPE_INVITE ? "invite_friends_to_join_beltadex" : "close_friends");
        try {
            activity.startActivity(Intent.createChooser(intent, title));
            dismiss();
        } catch (ActivityNotFoundException e) {
        }
    }
}
