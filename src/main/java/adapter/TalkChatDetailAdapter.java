/*
 * Binds a chat conversation's messages to a ListView, using one row layout for other users'
 * messages and another for the current user's own. Each row is filled by updateAll, which is
 * called both from getView and from updataItem. updataItem redraws a single visible row in place
 * when an asynchronous result arrives. Sender avatars, sender levels and per-message translations
 * are fetched over the network and cached in the adapter's maps, keyed by sender id or message id.
 * Those fetches start only while the list is not scrolling and only for positions inside the range
 * last given to pageImgLoad, so the owner must call setIsScrolling and pageImgLoad as the list
 * moves.
 */
package adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.MyApplication;

import bean.ReqUserInfo;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import dialog.AlertHeaderDialog;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import language.CountryNameMap;
import language.LocalManageUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import urlutils.PreferenceUtil;

import util.ImageUtil;
import util.L;


public class TalkChatDetailAdapter extends BaseAdapter {
    /**
     * The list is kept by reference: setDatas replaces it, addData and addDatas add to it, and
     * getDatas hands back the same object, so outside changes show after the next
     * notifyDataSetChanged.
     */
    List<Message> datas;
    Activity context;

    /**
     * The current user's id as text, read once in the constructor; getItemViewType compares every
     * sender id to it, ignoring case.
     */
    String myId;
    int updatePosition = -1;
    /**
     * Source language name per message id. A key here means a translation finished, and
     * messageIdTranslateStrMap then holds the translated text; the translation callbacks always
     * write both maps together.
     */
    Map<Integer, String> messageIdTranslateMap = new HashMap<>();
    Map<Integer, String> messageIdTranslateStrMap = new HashMap<>();
    /**
     * Avatar URL keyed by sender user id and filled by getUserInfo. A sender with no entry shows
     * the default icon and triggers a fetch when its row is bound inside the allowed range.
     */
    Map<String, String> messageIdUrlMap = new HashMap<>();
    /**
     * User level per sender id, written together with the avatar URL and passed to
     * ImageUtil.setUserLevel.
     */
    Map<String, Integer> messageIdUserVlMap = new HashMap<>();

    /**
     * Needed by updataItem to find the on-screen child view for a data position.
     */
    ListView listView;
    /**
     * Owner-supplied listener, attached only to the failure status icon of the user's own
     * messages; that icon's tag holds the row position so the listener can tell which message
     * failed.
     */
    View.OnClickListener onClickListener;

    public TalkChatDetailAdapter(List<Message> datas, Activity context, ListView listView,View.OnClickListener onClickListener) {
        this.listView = listView;
        String info = PreferenceUtil.getInstance().getString("user_json", "{}");
        // Concatenating with an empty string turns the id into text, so any id type compares as a
        // string in getItemViewType.
        myId = "" + ParserJson.getInstance().getDBUser(info).getUser_id();
        this.datas = datas;
        this.context = context;
        this.onClickListener=onClickListener;
    }

    public void setDatas(List<Message> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addData(Message msg) {
        this.datas.add(msg);
        notifyDataSetChanged();
    }

    public void addDatas(List<Message> msgs) {
        this.datas.addAll(msgs);
        notifyDataSetChanged();
    }

    public List<Message> getDatas() {
        return datas;
    }

    //这个布局文件一共会有两种不同的样式，这个两个不同的样式的标识
    //在getItemViewType()会使用这两个标识，也需要在getViewTypeCount()中使用到
    @Override
    public int getViewTypeCount() {
        // Must match the values getItemViewType returns, 0 and 1, so ListView keeps a separate
        // pool of recycled views for each layout.
        return 2;
    }

    @Override
    public int getCount() {
        return this.datas.size();
    }

    @Override
    public Message getItem(int position) {
        return this.datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //这方法返回每一项的标识，因为每一项有可能是不一样的样式，比如这里是item_chat_sender和item_chat_receiver
    @Override
    public int getItemViewType(int position) {
        // Messages from anyone but the current user are type 0 and use the receiver layout; the
        // user's own are type 1 and use the sender layout. The sender id must not be null here, or
        // the call throws.
        if (!datas.get(position).getSenderUserId().equalsIgnoreCase(myId)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Rebinds one row without notifyDataSetChanged. The child index is relative to the first
     * visible row: for position 12 with first visible 9, getChildAt(3) is used. A row that is off
     * screen gives null and is skipped; it picks up the cached data the next time getView binds
     * it.
     */
    public void updataItem(int position) {
        Message mChatMessage = datas.get(position);
        int viewType = getItemViewType(position);
        // ListView 的子 View 下标相对于第一个可见项
        View child = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (child == null) {
            return;
        }
        // The tag is the ViewHold stored by getView when the row was inflated.
        updateAll((ViewHold) child.getTag(), mChatMessage, viewType, position);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Message mChatMessage = datas.get(position);
        int viewType = getItemViewType(position);

        ViewHold holder;

        // A view is inflated only when none is recycled. Because the view type count and types
        // agree, a recycled convertView always comes from the layout matching viewType.
        if (convertView == null) {
            holder = new ViewHold();
            if (viewType == 0) {
                // The receiver layout has no status icon or image container, so those holder
                // fields stay null for type 0; updateAll touches them only when viewType is 1.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_reveiver_text, parent, false);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.tv_sendtime = (TextView) convertView.findViewById(R.id.tv_sendtime);

                holder.tv_translate = (TextView) convertView.findViewById(R.id.tv_translate);
                holder.rciv_head = (RCImageView) convertView.findViewById(R.id.rciv_head);
                holder.iv_userV = (ImageView) convertView.findViewById(R.id.iv_userV);
                holder.iv_content = (ImageView) convertView.findViewById(R.id.iv_content);

            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_sender_text, parent, false);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.tv_sendtime = (TextView) convertView.findViewById(R.id.tv_sendtime);
                holder.tv_translate = (TextView) convertView.findViewById(R.id.tv_translate);
                holder.rciv_head = (RCImageView) convertView.findViewById(R.id.rciv_head);
                holder.iv_userV = (ImageView) convertView.findViewById(R.id.iv_userV);
                holder.iv_content = (ImageView) convertView.findViewById(R.id.iv_content);
                holder.rl_ivContentContainer = (RelativeLayout) convertView.findViewById(R.id.rl_ivContentContainer);
                holder.iv_status = (ImageView) convertView.findViewById(R.id.iv_status);
            }

            //使用setTag方法把ViewHolder绑定在View上
            convertView.setTag(holder);
        } else {    //通过这种方法可以取出ViewHolder
            holder = (ViewHold) convertView.getTag();
        }

        // Every bind, fresh or recycled, goes through updateAll, so each visibility, tag and
        // listener it sets must also be reset there for other messages.
        updateAll(holder, mChatMessage, viewType, position);
        return convertView;
    }

    /**
     * Fills a row in stages: avatar click, then the body (image, or text with a translate toggle),
     * then the cached avatar and level, then any cached translation label, and finally network
     * fetches for what is still missing if the row is allowed to fetch.
     */
    public void updateAll(final ViewHold holder, Message mChatMessage, int viewType, int position) {
        // Tapping the avatar opens a header dialog for the sender; the id is parsed with
        // Integer.parseInt, so a non-numeric sender id throws on click.
        holder.rciv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(context);
                builder.setInfo("" + mChatMessage.getSenderUserId(),
                        Integer.parseInt("" + mChatMessage.getSenderUserId()));
                AlertHeaderDialog ad = builder.create();
                ad.show();
            }
        });


        // Any content that is not a TextMessage is handled as an image, and only an ImageMessage
        // is loaded below.
        boolean isImageMs = !(mChatMessage.getContent() instanceof TextMessage);
        // Image rows hide the text view; on the receiver layout the translate link becomes
        // INVISIBLE, so it still keeps its space.
        if (isImageMs && isImageMs) {
            holder.tv_content.setVisibility(View.GONE);
            holder.iv_content.setVisibility(View.VISIBLE);
            if (viewType == 0) {
                holder.tv_translate.setVisibility(View.INVISIBLE);
            }
            // Sender rows show a status icon that follows the send state. While sending it shows a
            // loading image with no click action. On failure it shows a failure image, its tag is
            // the position and clicks go to the owner's listener. Once sent, the icon is hidden.
            if (viewType == 1) {
                holder.rl_ivContentContainer.setVisibility(View.VISIBLE);
                if (mChatMessage.getSentStatus() == Message.SentStatus.SENDING) {// 正在发送
                    Glide.with(context)
                            .load(R.mipmap.loading)
                            .into(holder.iv_status);
                    holder.iv_status.setVisibility(View.VISIBLE);
                    holder.iv_status.setOnClickListener(null);
                } else if (mChatMessage.getSentStatus() == Message.SentStatus.FAILED) {
                    holder.iv_status.setTag(position);
                    //加载失败的状态
                    Glide.with(context)
                            .load(R.mipmap.loading_fail_image)
                            .into(holder.iv_status);
                    holder.iv_status.setVisibility(View.VISIBLE);
                    holder.iv_status.setOnClickListener(onClickListener);

                } else if (mChatMessage.getSentStatus() == Message.SentStatus.SENT) {
                    holder.iv_status.setOnClickListener(null);
                    holder.iv_status.setVisibility(View.GONE);
                }
            }
            // Only an ImageMessage has a picture to load; other non-text content clears the image
            // and its click, so a recycled row never shows another message's picture.
            if (mChatMessage.getContent() instanceof ImageMessage) {
                final ImageMessage imageMessage = ((ImageMessage) mChatMessage.getContent());
                Glide.with(context).load(imageMessage.getRemoteUri()).into(holder.iv_content);

                // Opens the full-screen gallery of every picture in the conversation, starting at
                // this one.
                holder.iv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMyBigAvatar(imageMessage.getRemoteUri().toString());
                    }
                });
            } else {
                holder.iv_content.setImageDrawable(null);
                holder.iv_content.setOnClickListener(null);
            }
        } else {
            // For text rows the content view's tag is a Boolean: true while it shows the
            // translation, false while it shows the original. The translate link's click reads and
            // flips it.
            final TextMessage message = (TextMessage) mChatMessage.getContent();
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.iv_content.setVisibility(View.GONE);
            if (viewType == 0) {

                // Until a translation is cached, the original text shows with an empty link label;
                // once one is cached, the translated text and a "translated from" label are shown
                // instead.
                if (!messageIdTranslateMap.containsKey(mChatMessage.getMessageId())) {
                    holder.tv_content.setText(message.getContent());
                    holder.tv_content.setTag(false);
                    holder.tv_translate.setText("");
                    holder.tv_translate.setVisibility(View.VISIBLE);
                } else {
                    String translateStr = messageIdTranslateStrMap.get(mChatMessage.getMessageId());
                    String translateFrom = messageIdTranslateMap.get(mChatMessage.getMessageId());

                    holder.tv_content.setText(translateStr);
                    holder.tv_content.setTag(true);
                    holder.tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + translateFrom);
                }

                // Toggle only: if the translation is showing, restore the original and relabel the
                // link; otherwise show the cached translation if there is one, else keep the
                // original. No request is made here, because translations come only from the fetch
                // below.
                holder.tv_translate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((Boolean) holder.tv_content.getTag()) {
                            holder.tv_content.setText(message.getContent());
                            holder.tv_content.setTag(false);

                            holder.tv_translate.setText(ParserJson.getValMap("translate"));
                        } else {
                            if (messageIdTranslateMap.containsKey(mChatMessage.getMessageId())) {
                                String translateStr = messageIdTranslateStrMap.get(mChatMessage.getMessageId());
                                String translateFrom = messageIdTranslateMap.get(mChatMessage.getMessageId());
                                holder.tv_content.setText(translateStr);

                                holder.tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + translateFrom);
                                holder.tv_content.setTag(true);
                            } else {
                                holder.tv_content.setText(message.getContent());
                                holder.tv_content.setTag(false);

                                holder.tv_translate.setText(ParserJson.getValMap("translate"));
                            }
                        }
                    }
                });

            } else {
                // Sender text rows show the original text and hide the image container used by
                // sender image rows.
                holder.tv_content.setText(message.getContent());
                holder.tv_content.setTag(false);

                holder.rl_ivContentContainer.setVisibility(View.GONE);
            }
        }


        // The avatar and level come only from the cache, and a miss shows the default icon. Any
        // exception from setting the level is swallowed, leaving the level icon as it was.
        if (messageIdUrlMap.containsKey(mChatMessage.getSenderUserId())) {
            String url = messageIdUrlMap.get(mChatMessage.getSenderUserId());
            Glide.with(context)
                    .load(url)
                    .into(holder.rciv_head);
            try {
                ImageUtil.setUserLevel(holder.iv_userV, messageIdUserVlMap.get(mChatMessage.getSenderUserId()));
            } catch (Exception e) {
            }

        } else {
            Glide.with(context)
                    .load(R.mipmap.mine_user_icon)
                    .into(holder.rciv_head);
        }

        // Builds the display name of the app's selected language. A code missing from the country
        // map concatenates to the text "null", and the code itself is then used, so a code without
        // an entry becomes its own name.
        String myLocalTag = LocalManageUtil.getSeletedCodeStr(MyApplication.getInstance());
        String chooseCountry = "" + CountryNameMap.getInstance().getCountryByCountry().get(myLocalTag);
        if (chooseCountry.equalsIgnoreCase("null")) {
            chooseCountry = myLocalTag;
        }
        // Reapplies a cached translation to any text row. The link is hidden when the source name
        // equals the user's own language name, so a message already in that language offers no
        // translate link.
        if (messageIdTranslateMap.containsKey(mChatMessage.getMessageId())) {
            if (!isImageMs) {
                String translateStr = messageIdTranslateStrMap.get(mChatMessage.getMessageId());
                String translateFrom = messageIdTranslateMap.get(mChatMessage.getMessageId());
                try {
                    holder.tv_content.setTag(true);
                    holder.tv_content.setText(translateStr);
                    holder.tv_translate.setText(ParserJson.getValMap("translatedFrom") + " " + translateFrom);
                } catch (Exception e) {
                }
                if (translateFrom.equalsIgnoreCase(chooseCountry))
                    holder.tv_translate.setVisibility(View.INVISIBLE);
                else
                    holder.tv_translate.setVisibility(View.VISIBLE);

            }

        }

        // Network work happens only for rows bound while the list is idle and inside the
        // pageImgLoad range. Both bounds start at 0, so until pageImgLoad is called only position
        // 0 qualifies.
        if (!isScrolling && position >= startIndex && position <= endIndex) {

            // The check is against the cache only, so rows from one sender bound before its first
            // response each start their own request.
            if (!messageIdUrlMap.containsKey(mChatMessage.getSenderUserId())) {
                getUserInfo(mChatMessage, mChatMessage.getSenderUserId(), holder.rciv_head, holder.iv_userV);
            }

            if (!messageIdTranslateMap.containsKey(mChatMessage.getMessageId()) && !isImageMs) {

                // Picks the target language. Simplified Chinese tags map to "zh"; Hong Kong and
                // Taiwan tags keep their region, in either the - or the _ form; anything else uses
                // the language of the app's set locale. For example, "zh_TW" gives "zh-TW", and an
                // English locale gives "en".
                boolean isZh = myLocalTag.equalsIgnoreCase("zh-CN") || myLocalTag.equalsIgnoreCase("zh_CN");
                String target = isZh ? "zh" : (myLocalTag.equalsIgnoreCase("zh-HK")
                        || myLocalTag.equalsIgnoreCase("zh_HK")
                        ? "zh-HK" : (myLocalTag.equalsIgnoreCase("zh-TW") || myLocalTag.equalsIgnoreCase("zh_TW") ? "zh-TW" : LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance()).getLanguage()));
                // Java's Locale can report Indonesian with the legacy code "in", so it is
                // rewritten to "id" for the request.
                if (target.equalsIgnoreCase("in")) {
                    target = "id";
                }

                L.e("翻译： " + target);

                // The same parameters, the original text and the target code, are passed to both
                // translation endpoints.
                final Map map = new HashMap<>();
                map.put("content", ((TextMessage) mChatMessage.getContent()).getContent());
                map.put("target", target);
                // Only received messages are translated; the user's own text stays as sent and the
                // link is hidden.
                if (viewType == 0)
                    transLateNew(position, mChatMessage, map, holder.tv_translate, holder.tv_content);
                else {
                    holder.tv_translate.setVisibility(View.INVISIBLE);
                    holder.tv_content.setText(((TextMessage) mChatMessage.getContent()).getContent());
                    holder.tv_content.setTag(false);
                }
            }

        }
    }

    /**
     * Gathers, in list order, the remote URI of each ImageMessage that has one, then opens the
     * previewer at the entry equal to url, ignoring case. With images A, B and C and url B, the
     * index is 1. If nothing matches the index stays 0, and with duplicate URIs the later match
     * wins.
     */
    public void openMyBigAvatar(String url) {
        List<String> bigLists = new ArrayList<>();
        int i1 = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (!(datas.get(i).getContent() instanceof ImageMessage)) {
                continue;
            }
            ImageMessage message = ((ImageMessage) datas.get(i).getContent());
            if (message.getRemoteUri() != null) {
                if (url.equalsIgnoreCase(message.getRemoteUri().toString())) {
                    i1 = bigLists.size();
                }
                bigLists.add(message.getRemoteUri().toString());
            }
        }
        ImagePreview.getInstance()
                .setShowDownButton(false)
                .setContext(context)
                .setIndex(i1)
                .setImageList(bigLists)
                .start();
    }

    /**
     * First attempt: a GET to the newer endpoint. When status is true, the translated text (or the
     * original if targetText is empty) and the source language are cached under the message id,
     * and the row is redrawn through updataItem. A false status, a parse failure or a request
     * error all fall back to transLateOld with the same parameters. The passed TextViews are only
     * handed on to it.
     */
    private void transLateNew(final int position, final Message message, final Map reqMap, final TextView tv_translate, final TextView tv_content) {
        new MyXUtil() {
            @Override
            public void loadSuccess(Object result) {
                String jsonStr = (String) result;
                L.e("翻译：" + jsonStr);
                String txtStr = ((TextMessage) message.getContent()).getContent();
                String fromStr;
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    if (!object.getBoolean("status")) {
                        transLateOld(position, message, reqMap, tv_translate, tv_content);
                        return;
                    }
                    String mixtureText = object.getString("targetText");
                    txtStr = TextUtils.isEmpty(mixtureText) ? txtStr : mixtureText;
                    fromStr = object.getString("originalLanguageCode").trim();
                    // The trimmed source code is replaced by its display name from the country
                    // map; a missing entry concatenates to "null", and the raw code is then kept.
                    String  sourceLocal = "" + CountryNameMap.getInstance().getCountryByCountry().get(fromStr);
                    fromStr = sourceLocal.equalsIgnoreCase("null") ? fromStr : sourceLocal;
                    L.e("翻译自：" + fromStr);

                    messageIdTranslateStrMap.put(message.getMessageId(), txtStr);
                    messageIdTranslateMap.put(message.getMessageId(), fromStr);
                    // Uses the position captured when the request began, so it relies on that
                    // position still holding the same message when the response arrives.
                    updataItem(position);
                } catch (Exception e) {
                    transLateOld(position, message, reqMap, tv_translate, tv_content);
                }

            }

            @Override
            public void loadError(BhResponseError error) {
                L.e("翻译  " + error.getMessage());
                transLateOld(position, message, reqMap, tv_translate, tv_content);
            }

            @Override
            public void finish() {

            }
        }.get(RequestUrl.getInstance().translateNewUrl(), reqMap, false, null, false, null);
    }

    /**
     * Fallback POST that reads the text and source of the first entry in the translate array. The
     * finally block always caches and redraws after a response. If the JSON cannot be parsed, the
     * original text is cached with whatever source was read, possibly an empty one. That still
     * marks the message as translated, so no further requests are made for it. A request error
     * only logs and caches nothing, so a later in-range bind tries again from transLateNew.
     */
    private void transLateOld(final int position, final Message message, final Map reqMap, final TextView tvTranslate, final TextView tvContent) {
        new MyXUtil() {
            @Override
            public void loadSuccess(Object result) {
                String jsonStr = (String) result;
                L.e("翻译：" + jsonStr);
                String txtStr = ((TextMessage) message.getContent()).getContent();
                String fromStr = "";
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    JSONArray array = object.getJSONArray("translate");
                    txtStr = array.getJSONObject(0).getString("text");
                    txtStr = TextUtils.isEmpty(txtStr) ? ((TextMessage) message.getContent()).getContent() : txtStr;

                    fromStr = array.getJSONObject(0).getString("source");
                    fromStr = fromStr != null ? fromStr.trim() : fromStr;
                    // The same country-map lookup as in transLateNew turns a known code into its
                    // display name.
                    String  sourceLocal = "" + CountryNameMap.getInstance().getCountryByCountry().get(fromStr);
                    fromStr = sourceLocal.equalsIgnoreCase("null") ? fromStr : sourceLocal;
                } catch (JSONException e) {

                } finally {
                    L.e("翻译自：" + fromStr);
                    messageIdTranslateStrMap.put(message.getMessageId(), txtStr);
                    messageIdTranslateMap.put(message.getMessageId(), fromStr);
                    updataItem(position);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                L.e("翻译  " + error.getMessage());
            }

            @Override
            public void finish() {

            }
        }.post(RequestUrl.getInstance().TRANSLATE_URL, reqMap, true, null, false, null);
    }


    /**
     * Holds a row's child views and is stored as the row view's tag, so recycled rows skip
     * findViewById. The status icon and image container are looked up only for the sender layout.
     */
    public class ViewHold {

        private TextView tv_content;
        private TextView tv_translate;
        private TextView tv_sendtime;
        public RCImageView rciv_head;
        public ImageView iv_userV;
        public ImageView iv_status;
        public ImageView iv_content;
        public RelativeLayout rl_ivContentContainer;
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(final Message message, String userId, final ImageView rcivHead, final ImageView ivUserV) {
        // Fetches the sender's profile parsed as ReqUserInfo and caches the avatar URL and level
        // under the sender id. It then rebinds the whole list, so every row from that sender picks
        // them up; the view arguments are not used for display. Errors are ignored, so that sender
        // is fetched again on its next in-range bind.
        new MyXUtil(context) {
            @Override
            public void loadSuccess(Object result) {
                L.e("个人信息：：：：：" + result.toString());
                ReqUserInfo info = (ReqUserInfo) result;
                messageIdUrlMap.put(message.getSenderUserId(), info.getData().getUser_avatar());
                messageIdUserVlMap.put(message.getSenderUserId(), info.getData().getUser_level());
                notifyDataSetChanged();
            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {

            }
        }.get(RequestUrl.getInstance().USER_INFO_URL + userId, null, false, ReqUserInfo.class, false, null);
    }

    /**
     * While true, binding shows only cached data and starts no requests.
     */
    boolean isScrolling;

    /**
     * Does not refresh the list; the new value takes effect on the next bind, and pageImgLoad
     * causes one.
     */
    public void setIsScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    int startIndex, endIndex;

    /**
     * Sets the inclusive range of positions allowed to fetch data and rebinds all rows. For
     * example, pageImgLoad(20, 27) lets rows 20 through 27, eight rows, start avatar and
     * translation requests.
     */
    public void pageImgLoad(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.notifyDataSetChanged();
    }

    //把时间戳格式转换为：yyyy-MM-dd HH:mm:ss
    private String formatTime(String strTime) {
        // The string is read as epoch milliseconds, so a non-numeric value throws
        // NumberFormatException. A new formatter is made on each call and uses the device's
        // default time zone.
        long time = Long.parseLong(strTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }


}
