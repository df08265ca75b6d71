/*
 * Shows a chat thread of ChatMessage items with two row layouts, one for the user's own messages
 * and one for received ones. The constructor sorts the list by Message id in ascending order;
 * later additions are shown in the order they are given. getView binds the avatar, country badge
 * and translation label, then either text or a picture. On received text, tapping the label
 * switches between the translated and the original content. Tapping a picture opens ImagePreview
 * over every picture in the list, starting at the tapped one. mapMessageId keeps the first picture
 * Uri bound for each Message id, and upDateStatus swaps in a fresh Message for the row with the
 * same id.
 */
package adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.ChatMessage;
import bean.DBUser;

import cc.shinichi.library.ImagePreview;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import dialog.AlertHeaderDialog;

import io.rong.imlib.model.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;

import util.ImageUtil;
import util.L;

public class NewTalkChatDetailAdapter extends BaseAdapter {

    List<ChatMessage> datas;
    Activity context;
    View.OnClickListener onClickListener;
    int startIndex;
    int endIndex;
    boolean isScrolling;
    /**
     * Keyed by Message id. Once a Uri is stored, it is shown for that id on every later bind, even
     * if the ChatMessage's picture changes.
     */
    Map<Integer,Uri> mapMessageId=new HashMap<>();
    public NewTalkChatDetailAdapter(List<ChatMessage> datas, Activity context, View.OnClickListener onClickListener) {
        this.datas = datas;
        this.context = context;
        this.onClickListener = onClickListener;
        // Sorting happens only here; setDatas, addData, addDatas and addTopDatas put items in
        // exactly where they are given.
        sortList();
    }

    public void setDatas(List<ChatMessage> dataList) {
        this.datas = dataList;
        notifyDataSetChanged();
    }

    public void addData(ChatMessage data) {
        datas.add(data);
        notifyDataSetChanged();
    }
    public void addDatas(List<ChatMessage> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Inserts the whole batch before all existing rows, keeping the batch's own order.
     */
    public void addTopDatas(List<ChatMessage> data) {
        datas.addAll(0,data);
        notifyDataSetChanged();
    }
    private void sortList(){
        // Any exception thrown while comparing, such as a null getMessage(), is swallowed and the
        // list is left as Collections.sort left it.
        try{
            Collections.sort(datas, new Comparator<ChatMessage>() {
                public int compare(ChatMessage arg0, ChatMessage arg1) {
                    // Ascending by id: ids 12 and 7 give d = 5, compare returns 1, so 7 sorts
                    // before 12.
                    long d = arg0.getMessage().getMessageId()-arg1.getMessage().getMessageId();
                    if(d>0){
                        return 1;
                    }else if(d<0){
                        return -1;
                    }else{
                        return 0;
                    }
                }
            });
        }catch(Exception e){
        }
    }
    @Override
    public int getViewTypeCount() {
        // Two view types make the ListView offer a convertView only from a row built for the same
        // side, so the ViewHold found in the tag fits this message.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns type 0 for isMeSend 1 and type 1 for anything else; getView chooses its layout
        // by isMeSend == 0, so the two choices agree for the values 0 and 1.
        if (datas.get(position).getIsMeSend() == 1) {//自己发送的消息
            return 0;
        } else
            return 1;
    }

    /**
     * Returns the live list, so changes made through it change what the adapter shows.
     */
    public List<ChatMessage> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = null;
        final ViewHold viewHold;
        final ChatMessage mChatMessage = datas.get(position);
        String mText = mChatMessage.getContent();
        DBUser user = mChatMessage.getUser();
        int isMeSend = mChatMessage.getIsMeSend();
        // Only the sender layout looks up rl_ivContentContainer and iv_status; on received rows
        // they stay null, which is why every use of them is guarded by isMeSend.
        if (convertView == null) {
            viewHold = new ViewHold();
            if (isMeSend == 0) {//0接收的消息，1发送的消息
                rowView = LayoutInflater.from(context).inflate(R.layout.item_chat_reveiver_text, parent, false);
                viewHold.tv_content = (TextView) rowView.findViewById(R.id.tv_content);
                viewHold.tv_sendtime = (TextView) rowView.findViewById(R.id.tv_sendtime);
                viewHold.tv_translate = (TextView) rowView.findViewById(R.id.tv_translate);
                viewHold.rciv_head = (RCImageView) rowView.findViewById(R.id.rciv_head);
                viewHold.iv_userV = (ImageView) rowView.findViewById(R.id.iv_userV);
                viewHold.iv_content = (ImageView) rowView.findViewById(R.id.iv_content);
            } else {
                rowView = LayoutInflater.from(context).inflate(R.layout.item_chat_sender_text, parent, false);
                viewHold.tv_content = (TextView) rowView.findViewById(R.id.tv_content);
                viewHold.tv_sendtime = (TextView) rowView.findViewById(R.id.tv_sendtime);
                viewHold.tv_translate = (TextView) rowView.findViewById(R.id.tv_translate);
                viewHold.rciv_head = (RCImageView) rowView.findViewById(R.id.rciv_head);
                viewHold.iv_userV = (ImageView) rowView.findViewById(R.id.iv_userV);
                viewHold.iv_content = (ImageView) rowView.findViewById(R.id.iv_content);
                viewHold.rl_ivContentContainer = (RelativeLayout) rowView.findViewById(R.id.rl_ivContentContainer);
                viewHold.iv_status = (ImageView) rowView.findViewById(R.id.iv_status);
            }
            rowView.setTag(viewHold);
        } else {
            rowView = convertView;
            viewHold = (ViewHold) rowView.getTag();
        }
        // The avatar click is set again on every bind with this row's user; with no user the click
        // does nothing.
        viewHold.rciv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user == null) {
                    return;
                }
                AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(context);
                builder.setInfo(user.getUser_id() + "", user.getUser_id());
                AlertHeaderDialog dialog = builder.create();
                dialog.show();
            }
        });
        // Without a user or avatar, the default icon is shown and the country badge (drawn into
        // iv_userV) is cleared, so a reused row does not show the previous sender.
        if (user != null && user.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, viewHold.rciv_head, user.getUser_avatar());
            try {
                ImageUtil.setCountry(context,   viewHold.iv_userV, user.getUser_id(),user.getUser_country());
            }catch (Exception e){
            }
        }else {
            viewHold.rciv_head.setImageResource(R.mipmap.mine_user_icon);
            viewHold.iv_userV.setImageDrawable(null);
        }
        L.e("==========tv_translate==========="+mChatMessage.getContent()+"  "+mChatMessage.getTranslateFrom()+"  "+mChatMessage.getTransLate());
        // Null content is replaced with "" on the ChatMessage itself, so the equals call below and
        // later binds see a non-null string.
        if(mChatMessage.getContent()==null){
            mChatMessage.setContent("");
        }
        // The label appears only when a source language is known and the translation differs from
        // the content, e.g. content "hola", translation "hello", source "es" gives the localized
        // translatedFrom text followed by " es"; otherwise it is cleared.
        if(!TextUtils.isEmpty(mChatMessage.getTranslateFrom())&&!mChatMessage.getContent().equals(mChatMessage.getTransLate())){//翻译成功
                viewHold.tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + mChatMessage.getTranslateFrom());
        }else{//未翻译成功
                viewHold.tv_translate.setText("");

        }
        // Type 0 is text and type 1 is a picture; any other type changes neither content view.
        switch (mChatMessage.getType()) {
            case 0://文本消息
                viewHold.tv_content.setVisibility(View.VISIBLE);
                viewHold.iv_content.setVisibility(View.GONE);
                // Received text starts on the translation. The Boolean tag on tv_content records
                // whether the translation is showing, and it is reset on each bind.
                if (isMeSend == 0) {
                    viewHold.tv_content.setText(mChatMessage.getTransLate());
                    viewHold.tv_content.setTag(true);
                    viewHold.tv_translate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           // If the translation is showing, switch to the original and relabel
                           // with the localized "translate"; otherwise switch back to the
                           // translation and restore the translatedFrom label.
                           if (((Boolean) viewHold.tv_content.getTag())) {//翻译状态
                                viewHold.tv_content.setText(mChatMessage.getContent());
                                viewHold.tv_content.setTag(false);
                               viewHold.tv_translate.setText(ParserJson.getValMap("translate"));
                            } else {
                                viewHold.tv_content.setText(mChatMessage.getTransLate());
                                viewHold.tv_content.setTag(true);
                               viewHold.tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + mChatMessage.getTranslateFrom());
                            }
                        }
                    });
                } else {
                    viewHold.tv_content.setText(mText);
                    viewHold.tv_content.setTag(false);
                    // Own text rows hide the picture container, because an own picture row reused
                    // here would have left it visible.
                    viewHold.rl_ivContentContainer.setVisibility(View.GONE);
                }
                break;
            case 1://图片消息
                viewHold.tv_content.setVisibility(View.GONE);
                viewHold.iv_content.setVisibility(View.VISIBLE);
                if (isMeSend == 1) {//自己发的
                    viewHold.rl_ivContentContainer.setVisibility(View.VISIBLE);
                    // On own picture rows the status icon is hidden and its click cleared.
                    viewHold.iv_status.setOnClickListener(null);
                    viewHold.iv_status.setVisibility(View.GONE);
                }
                // The first bind of a message stores getPicture(); later binds reuse the stored
                // Uri for the same id.
                if(mapMessageId.containsKey(mChatMessage.getMessage().getMessageId())){
                    ImageUtil.setNorMalImage(viewHold.iv_content,mapMessageId.get(mChatMessage.getMessage().getMessageId()));
                }else{
                    ImageUtil.setNorMalImage(viewHold.iv_content, mChatMessage.getPicture());
                    mapMessageId.put(mChatMessage.getMessage().getMessageId(), mChatMessage.getPicture());
                }
                viewHold.iv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMyBigAvatar(mChatMessage.getPicture().toString());
                    }
                });
                break;

        }
        return rowView;
    }

    public void setIsScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    public void pageImgLoad(int start, int end) {
        startIndex = start;
        endIndex = end;
    }

    /**
     * Collects every non-null picture in list order, and index ends at the last entry whose string
     * equals url ignoring case, or 0 if none does. For example, pictures on rows 1, 4 and 6 with
     * url equal to row 4's give three URLs and index 1.
     */
    public void openMyBigAvatar(String url) {
        List<String> urlList = new ArrayList<>();
        int index = 0;
        for (int x = 0; x < datas.size(); x++) {
            ChatMessage mChatMessage = datas.get(x);
            if (mChatMessage.getPicture() != null) {
                if (url.equalsIgnoreCase(mChatMessage.getPicture().toString())) {
                    index = urlList.size();
                }
                urlList.add(mChatMessage.getPicture().toString());
            }
        }
        ImagePreview
                .getInstance()
                .setShowDownButton(false)
                .setContext(context)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(index)
                .setImageList(urlList)
                // 开始预览
                .start();
    }

    /**
     * Scans from the end of the list and replaces the Message of the first row with the same id,
     * then redraws once; if no row matches, nothing changes.
     */
    public void upDateStatus(Message message) {
        for (int i = datas.size()-1; i>=0; i--) {
            final ChatMessage mChatMessage = datas.get(i);
            Message message1 = mChatMessage.getMessage();
            if (message1.getMessageId() == message.getMessageId()) {
                datas.get(i).setMessage(message);
               notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * rl_ivContentContainer and iv_status are filled only when the sender layout is inflated.
     */
    class ViewHold {
        private TextView tv_content;
        private TextView tv_sendtime;
        private TextView tv_translate;
        public ImageView iv_userV;
        public RCImageView rciv_head;
        public ImageView iv_content;
        public RelativeLayout rl_ivContentContainer;
        public ImageView iv_status;
    }

    /**
     * Reads the string as epoch milliseconds and formats it in the device's default time zone; a
     * non-numeric string throws NumberFormatException.
     */
    private String formatTime(String millis) {
        long s = Long.parseLong(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(s));
    }

}
