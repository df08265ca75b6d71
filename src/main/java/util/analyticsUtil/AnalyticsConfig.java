/*
 * Provides one shared, eagerly built object whose public string fields pair numeric analytics
 * event codes with readable descriptions. Each label_ field holds its own numeric suffix as text.
 * The value_ field with the same suffix holds the description text, which repeats the trailing
 * note on that label. Callers reach the fields only through getInstance, because the constructor
 * is private. The single instance is created while the class is initialized, so nothing has to be
 * called before a field is read, and the class has no method that looks up, checks or sends
 * anything.
 */
package util.analyticsUtil;

/**
 * Fields are public and not final, so every caller reads, and may overwrite, the same instance's
 * values. Because there is only one instance, an assignment made anywhere is seen by every later
 * reader that goes through getInstance(). Each access goes through the singleton reference rather
 * than a static field of the class.
 */
public class AnalyticsConfig {
    /**
     * Assigned during class initialization: the first use of the class runs this initializer,
     * which calls the private constructor exactly once. The JVM's class initialization lock makes
     * concurrent first users wait and then all see this same object. The instance field
     * initializers below run as part of that constructor call, so every string is already set
     * before getInstance can return.
     */
    private static AnalyticsConfig analyticsConfig = new AnalyticsConfig();
    /**
     * Label fields keep the rule that the text equals the numeric part of the field name; for
     * example, label_10001 holds "10001". When adding a pair, keep the field name, this string and
     * the matching value_ suffix identical, so that a label and its description can always be
     * matched by number.
     */
    public String label_10001 = "10001";//首页Feed
    public String label_10002 = "10002";//帖子详情界面
    public String label_10003 = "10003";//用户Profile界面
    public String label_10004 = "10004";//用户的粉丝界面
    public String label_10005 = "10005";//用户的关注界面
    public String label_10006 = "10006";//排行榜界面
    public String label_10007 = "10007";//我的Profile界面
    public String label_10008 = "10008";//用户更改头像国旗界面
    public String label_10009 = "10009";//我的粉丝界面
    public String label_10010 = "10010";//我的关注界面
    /**
     * The sequence is not contiguous: label_10010 is followed by label_10012 here, and later
     * blocks skip further numbers. A neighbouring code therefore cannot be found by adding one to
     * a known code.
     */
    public String label_10012 = "10012";//我的帖子界面
    public String label_10013 = "10013";//忘记密码界面
    public String label_10014 = "10014";//注册界面
    public String label_10015 = "10015";//登录界面
    public String label_10016 = "10016";//使用条款界面
    public String label_10017 = "10017";//私信会话列表界面
    public String label_10018 = "10018";//私信聊天消息界面
    public String label_10019 = "10019";//私信聊天消息设置界面
    public String label_10020 = "10020";//底部Tab通知界面
    public String label_10021 = "10021";//底部Tab我的界面
    public String label_10022 = "10022";//底部Tab我的界面的设置
    public String label_10023 = "10023";//底部Tab创建新帖界面
    /**
     * Codes are stored as String, not int, so ordering two of them compares text. For example,
     * "10025" sorts after "10023" only because both have five digits, and every code here does. A
     * code with a different number of digits would break that agreement with numeric order.
     */
    public String label_10025 = "10025";//通知界面_评论
    public String label_10026 = "10026";//通知界面_喜欢
    public String label_10027 = "10027";//通知界面_粉丝
    public String label_10028 = "10028";//通知界面_评论_回复评论
    public String label_10029 = "10029";//首页Feed_按热度
    public String label_10030 = "10030";//首页Feed_按时间
    public String label_10031 = "10031";//首页Feed_我的关注
    public String label_10032 = "10032";//进入App
    public String label_10033 = "10033";//点击私信发送按钮
    public String label_10034 = "10034";//点击发帖成功
    public String label_10035 = "10035";//点击帖子点赞
    public String label_10036 = "10036";//点击发表评论
    public String label_10037 = "10037";//用户头像上传成功
    public String label_10038 = "10038";//点击保存按钮
    public String label_10039 = "10039";//点击关注
    public String label_10040 = "10040";//点击评论点赞
    public String label_10041 = "10041";//点击帖子踩
    public String label_10042 = "10042";//点击评论进入详情
    public String label_10043 = "10043";//点击内容进入详情
    public String label_10044 = "10044";//点击通知页_评论_回复_进入详情
    public String label_10045 = "10045";//点击通知页_评论_回复_进入详情_指定评论
    public String label_10046 = "10046";//点击通知页_评论_回复评论
    public String label_10047 = "10047";//通知界面_评论_回复帖子
    public String label_10048 = "10048";//注册页面_用户名
    public String label_10049 = "10049";//注册页面_邮箱
    public String label_10050 = "10050";//注册页面_密码
    public String label_10051 = "10051";//搜索用户页面
    public String label_10052 = "10052";//帖子参与地区界面
    public String label_10053 = "10053";//切换语言
    public String label_10054 = "10054";//搜索综合界面
    public String label_10055 = "10055";//搜索帖子界面
    public String label_10056 = "10056";//编辑标签
    public String label_10057 = "10057";//编辑简介
    public String label_10058 = "10058";//主页点赞
    public String label_10059 = "10059";//添加照片
    public String label_10060 = "10060";//修改主页背景
    public String label_10061 = "10061";//点击匹配_成功
    public String label_10062 = "10062";//点击匹配_失败
    public String label_10063 = "10063";//点击立刻聊天
    public String label_10064 = "10064";//点击换一换
    public String label_10065 = "10065";//点击私信发送按钮_匹配
    public String label_10066 = "10066";//点击匹配
    public String label_10067 = "10067";//匹配次数用完
    public String label_10068 = "10068";//疫情专题入口
    public String label_10069 = "10069";//切换实时讨论
    public String label_10070 = "10070";//实时讨论留言
    public String label_10071 = "10071";//首页点头像发起私信
    public String label_10072 = "10072";//首页点头像看个人主页
    public String label_10073 = "10073";//首页下拉刷新
    public String label_10074 = "10074";//首页上拉刷新
    public String label_10075 = "10075";//首页回到置顶
    public String label_10076 = "10076";//首页卡片上点私信
    public String label_10077 = "10077";//免费Google翻译失败
    public String label_10078 = "10078";//免费Google翻译成功
    public String label_10079 = "10079";//进入发视频贴页面
    public String label_10080 = "10080";//视频贴__点击发帖按钮
    public String label_10081 = "10081";//视频贴__发贴成功
    public String label_10082 = "10082";//个人中心_通知小铃铛
    public String label_10083 = "10083";//进入匹配页面
    public String label_10084 = "10084";//匹配进入私聊后_个人主页
    public String label_10085 = "10085";//诈骗温馨提示
    public String label_10086 = "10086";//黄色温馨提示
    public String label_10087 = "10087";//好友申请_忽略
    public String label_10088 = "10088";//匹配进入私聊_顶部主动点击加好友
    public String label_10089 = "10089";//匹配进入私聊_询问接受加好友
    public String label_10090 = "10090";//进入私聊_顶部主动点击加好友
    public String label_10091 = "10091";//进入私聊_询问接受加好友
    public String label_10092 = "10092";//删除好友
    public String label_10093 = "10093";//点击通讯录
    public String label_10094 = "10094";//通讯录_点击加好友
    /**
     * Each outcome of an action has its own pair of fields with adjacent codes, such as 10095 and
     * 10096 here. A caller recording a result has to choose one field in each branch, because
     * nothing in this class maps an outcome to a code.
     */
    public String label_10095 = "10095";//登录成功
    public String label_10096 = "10096";//登录失败
    public String label_10097 = "10097";//匹配进入私聊_发送语音成功
    public String label_10098 = "10098";//匹配进入私聊_发送语音失败
    public String label_10099 = "10099";//进入私聊_发送语音成功
    public String label_10100 = "10100";//进入私聊_发送语音失败
    public String label_10101 = "10101";//匹配进入私聊_发送语音的人_只记录一次
    public String label_10102 = "10102";//进入私聊_发送语音的人_只记录一次
    public String label_10103 = "10103";//匹配_漂浮_个人中心
    public String label_10104 = "10104";//匹配_过滤_性别__男
    public String label_10105 = "10105";//匹配_过滤_性别__女
    public String label_10106 = "10106";//匹配_过滤_性别__不限制
    public String label_10107 = "10107";//匹配_过滤_交友愿望__谈恋爱
    public String label_10108 = "10108";//匹配_过滤_交友愿望__聊天
    public String label_10109 = "10109";//匹配_过滤_交友愿望_不限制
    public String label_10110 = "10110";//匹配_过滤_年龄
    public String label_10111 = "10111";//匹配页_刷新匹配
    public String label_10112 = "10112";//点击匹配按钮
    public String label_10113 = "10113";//点击被匹配pop_进入聊天
    public String label_10114 = "10114";//匹配页_点击filter
    public String label_10115 = "10115";//帖子_视频播放量
    public String label_10116 = "10116";//手机号_密码_登陆
    public String label_10117 = "10117";//邮箱_密码_登陆
    public String label_10118 = "10118";//用户名_密码_登陆
    public String label_10119 = "10119";//忘记密码_手机号_验证码_下一步
    public String label_10120 = "10120";//忘记密码_邮箱_验证码_下一步
    public String label_10121 = "10121";//忘记密码_手机号_验证码_下一步_确定
    public String label_10122 = "10122";//忘记密码_邮箱_验证码_下一步_确定
    public String label_10123 = "10123";//注册页面_昵称
    public String label_10124 = "10124";//注册页面_手机号
    public String label_10125 = "10125";//注册页面_邮箱地址
    public String label_10126 = "10126";//注册页面_手机密码
    public String label_10127 = "10127";//注册页面_邮箱密码
    /**
     * Like every other label, these fields are plain strings with no type tying a group together.
     * A misspelled field name fails at compile time, but picking the wrong code from a group
     * compiles without complaint.
     */
    public String label_10128 = "10128";//推送_全网
    public String label_10129 = "10129";//推送_评论
    public String label_10130 = "10130";//推送_点赞
    public String label_10131 = "10131";//推送_关注
    public String label_10132 = "10132";//漂浮_个人中心_点击发送私信
    public String label_10133 = "10133";//快速匹配_主动点击发送私信
    public String label_10134 = "10134";//点击了发帖
    public String label_10135 = "10135";//从发帖页点击热门标签
    public String label_10136 = "10136";//在首页点击图片
    public String label_10137 = "10137";//在首页点击话题进入详情页
    public String label_10138 = "10138";//在首页点击视频
    public String label_10139 = "10139";//在首页点击搜索
    public String label_10140 = "10140";//从关注的话题中进入话题详情页的次数
    public String label_10141 = "10141";//收藏该话题
    public String label_10142 = "10142";//从话题详情页点击进入个人中心页
    public String label_10143 = "10143";//从话题详情页点击进入个人中心页__并私信
    public String label_10144 = "10144";//从话题详情页点击进入个人中心页___并关注
    public String label_10145 = "10145";//从话题详情页点击私信进入私聊
    public String label_10146 = "10146";//从帖子详情页点进话题
    public String label_10147 = "10147";//从搜索页点击热门标签
    public String label_10148 = "10148";//从搜索开始到搜索结果页
    public String label_10149 = "10149";//从搜索结果页点击进入话题详情页
    public String label_10150 = "10150";//从搜索结果页点击帖子上的话题进入话题详情页
    public String label_10151 = "10151";//从搜索结果页点击进入帖子详情页
    public String label_10152 = "10152";//从搜索结果页点击头像进入个人中心
    /**
     * Numbering jumps from 10152 to 10165 at this line. There are therefore fewer label fields
     * than the span of codes from 10001 to 10250 would suggest.
     */
    public String label_10165 = "10165";//亲密关系页--邀请情侣
    public String label_10166 = "10166";//亲密关系页--邀请闺蜜
    public String label_10167 = "10167";//亲密关系页--邀请知己
    public String label_10168 = "10168";//亲密关系页--邀请爸爸
    public String label_10169 = "10169";//私聊--拒绝亲密关系邀请
    public String label_10170 = "10170";//个人中心--点击亲密好友头像
    public String label_10171 = "10171";//他人个人中心--点击亲密好友头像
    /**
     * From here the codes are in the 10200s and spaced further apart, for example 10201 and then
     * 10207. The same suffixes appear again, in the same order, in the description block.
     */
    public String label_10201 = "10201";//聊天--图片添加到表情
    public String label_10207 = "10207";//消息--通知页
    public String label_10208 = "10208";//个人--亲密好友--分享
    public String label_10209 = "10209";//个人--足迹--分享
    public String label_10211 = "10211";//聊天--更多--照片
    public String label_10212 = "10212";//聊天--更多--语音通话
    public String label_10213 = "10213";//聊天--更多--视频通话
    public String label_10214 = "10214";//聊天--更多--位置
    public String label_10215 = "10215";//进入评论详情页
    public String label_10217 = "10217";//个人--推荐群组模块--添加新群组
    public String label_10219 = "10219";//聊天--群组列表--添加新群组
    public String label_10224 = "10224";//群设置--成员退出群组
    public String label_10225 = "10225";//群通知--同意邀请
    public String label_10226 = "10226";//群通知--拒绝邀请
    public String label_10231 = "10231";//群设置--群主解散群组
    public String label_10233 = "10233";//个人--点击亲密好友模块
    public String label_10235 = "10235";//通讯录--群组列表--分组标题
    public String label_10241 = "10241";//群聊--点击头像进入个人中心
    public String label_10242 = "10242";//群聊--引用消息
    public String label_10243 = "10243";//个人--亲密好友--点击自己
    public String label_10244 = "10244";//个人--亲密好友模块--没有好友
    public String label_10246 = "10246";//群聊--点击未读消息提示
    public String label_10247 = "10247";//设置--消息通知
    /**
     * Last label field; the description block below has to contain a value_10250 so that this code
     * has matching text.
     */
    public String label_10250 = "10250";//邀请好友--分享


    /**
     * Description fields start here, in the same order and with the same suffixes as the label
     * fields above. Each holds the same text as the trailing note on the label it matches, so
     * editing only one of the two lets them drift apart.
     */
    public String value_10001 = "首页Feed";
    public String value_10002 = "帖子详情界面";
    public String value_10003 = "用户Profile界面";
    public String value_10004 = "用户的粉丝界面";
    public String value_10005 = "用户的关注界面";
    public String value_10006 = "排行榜界面";
    public String value_10007 = "我的Profile界面";
    public String value_10008 = "用户更改头像国旗界面";
    public String value_10009 = "我的粉丝界面";
    public String value_10010 = "我的关注界面";
    public String value_10012 = "我的帖子界面";
    public String value_10013 = "忘记密码界面";
    public String value_10014 = "注册界面";
    /**
     * Descriptions contain non-ASCII characters. Java holds them as UTF-16 in memory, but anything
     * that writes them to bytes needs a Unicode-capable charset such as UTF-8, or the characters
     * are replaced.
     */
    public String value_10015 = "登录界面";
    public String value_10016 = "使用条款界面";
    public String value_10017 = "私信会话列表界面";
    public String value_10018 = "私信聊天消息界面";
    public String value_10019 = "私信聊天消息设置界面";
    public String value_10020 = "底部Tab通知界面";
    public String value_10021 = "底部Tab我的界面";
    public String value_10022 = "底部Tab我的界面的设置";
    public String value_10023 = "底部Tab创建新帖界面";
    public String value_10025 = "通知界面_评论";
    public String value_10026 = "通知界面_喜欢";
    public String value_10027 = "通知界面_粉丝";
    public String value_10028 = "通知界面_评论_回复评论";
    public String value_10029 = "首页Feed_按热度";
    public String value_10030 = "首页Feed_按时间";
    public String value_10031 = "首页Feed_我的关注";
    public String value_10032 = "进入App";
    public String value_10033 = "点击私信发送按钮";
    public String value_10034 = "点击发帖成功";
    public String value_10035 = "点击帖子点赞";
    public String value_10036 = "点击发表评论";
    public String value_10037 = "用户头像上传成功";
    public String value_10038 = "点击保存按钮";
    public String value_10039 = "点击关注";
    public String value_10040 = "点击评论点赞";
    public String value_10041 = "点击帖子踩";
    public String value_10042 = "点击评论进入详情";
    public String value_10043 = "点击内容进入详情";
    public String value_10044 = "点击通知页_评论_回复_进入详情";
    public String value_10045 = "点击通知页_评论_回复_进入详情_指定评论";
    public String value_10046 = "点击通知页_评论_回复评论";
    public String value_10047 = "通知界面_评论_回复帖子";
    public String value_10048 = "注册页面_用户名";
    public String value_10049 = "注册页面_邮箱";
    public String value_10050 = "注册页面_密码";
    public String value_10051 = "搜索用户页面";
    public String value_10052 = "帖子参与地区界面";
    public String value_10053 = "切换语言";
    public String value_10054 = "搜索综合界面";
    public String value_10055 = "搜索帖子界面";
    public String value_10056 = "编辑标签";
    public String value_10057 = "编辑简介";
    public String value_10058 = "主页点赞";
    public String value_10059 = "添加照片";
    public String value_10060 = "修改主页背景";
    public String value_10061 = "点击匹配_成功";
    public String value_10062 = "点击匹配_失败";
    public String value_10063 = "点击立刻聊天";
    public String value_10064 = "点击换一换";
    public String value_10065 = "点击私信发送按钮_匹配";
    public String value_10066 = "点击匹配";
    public String value_10067 = "匹配次数用完";
    public String value_10068 = "疫情专题入口";
    public String value_10069 = "切换实时讨论";
    public String value_10070 = "实时讨论留言";
    public String value_10071 = "首页点头像发起私信";
    public String value_10072 = "首页点头像看个人主页";
    public String value_10073 = "首页下拉刷新";
    public String value_10074 = "首页上拉刷新";
    public String value_10075 = "首页回到置顶";
    public String value_10076 = "首页卡片上点私信";
    public String value_10077 = "免费Google翻译失败";
    public String value_10078 = "免费Google翻译成功";
    public String value_10079 = "进入发视频贴页面";
    public String value_10080 = "视频贴__点击发帖按钮";
    public String value_10081 = "视频贴__发贴成功";
    public String value_10082 = "个人中心_通知小铃铛";
    public String value_10083 = "进入匹配页面";
    public String value_10084 = "匹配进入私聊后_个人主页";
    public String value_10085 = "诈骗温馨提示";
    public String value_10086 = "黄色温馨提示";
    public String value_10087 = "好友申请_忽略";
    public String value_10088 = "匹配进入私聊_顶部主动点击加好友";
    public String value_10089 = "匹配进入私聊_询问接受加好友";
    public String value_10090 = "进入私聊_顶部主动点击加好友";
    public String value_10091 = "进入私聊_询问接受加好友";
    public String value_10092 = "删除好友";
    public String value_10093 = "点击通讯录";
    public String value_10094 = "通讯录_点击加好友";
    public String value_10095 = "登录成功";
    public String value_10096 = "登录失败";
    public String value_10097 = "匹配进入私聊_发送语音成功";
    public String value_10098 = "匹配进入私聊_发送语音失败";
    public String value_10099 = "进入私聊_发送语音成功";
    public String value_10100 = "进入私聊_发送语音失败";
    public String value_10101 = "匹配进入私聊_发送语音的人_只记录一次";
    public String value_10102 = "进入私聊_发送语音的人_只记录一次";
    public String value_10103 = "匹配_漂浮_个人中心";
    public String value_10104 = "匹配_过滤_性别__男";
    public String value_10105 = "匹配_过滤_性别__女";
    public String value_10106 = "匹配_过滤_性别__不限制";
    public String value_10107 = "匹配_过滤_交友愿望__谈恋爱";
    public String value_10108 = "匹配_过滤_交友愿望__聊天";
    public String value_10109 = "匹配_过滤_交友愿望_不限制";
    public String value_10110 = "匹配_过滤_年龄";
    public String value_10111 = "匹配页_刷新匹配";
    public String value_10112 = "点击匹配按钮";
    public String value_10113 = "点击被匹配pop_进入聊天";
    public String value_10114 = "匹配页_点击filter";
    public String value_10115 = "帖子_视频播放量";
    public String value_10116 = "手机号_密码_登陆";
    public String value_10117 = "邮箱_密码_登陆";
    public String value_10118 = "用户名_密码_登陆";
    public String value_10119 = "忘记密码_手机号_验证码_下一步";
    public String value_10120 = "忘记密码_邮箱_验证码_下一步";
    public String value_10121 = "忘记密码_手机号_验证码_下一步_确定";
    public String value_10122 = "忘记密码_邮箱_验证码_下一步_确定";
    public String value_10123 = "注册页面_昵称";
    public String value_10124 = "注册页面_手机号";
    public String value_10125 = "注册页面_邮箱地址";
    public String value_10126 = "注册页面_手机密码";
    public String value_10127 = "注册页面_邮箱密码";
    public String value_10128 = "推送_全网";
    public String value_10129 = "推送_评论";
    public String value_10130 = "推送_点赞";
    public String value_10131 = "推送_关注";
    public String value_10132 = "漂浮_个人中心_点击发送私信";
    public String value_10133 = "快速匹配_主动点击发送私信";
    public String value_10134 = "点击了发帖";
    public String value_10135 = "从发帖页点击热门标签";
    public String value_10136 = "在首页点击图片";
    public String value_10137 = "在首页点击话题进入详情页";
    public String value_10138 = "在首页点击视频";
    public String value_10139 = "在首页点击搜索";
    public String value_10140 = "从关注的话题中进入话题详情页的次数";
    public String value_10141 = "收藏该话题";
    public String value_10142 = "从话题详情页点击进入个人中心页";
    public String value_10143 = "从话题详情页点击进入个人中心页__并私信";
    public String value_10144 = "从话题详情页点击进入个人中心页___并关注";
    public String value_10145 = "从话题详情页点击私信进入私聊";
    public String value_10146 = "从帖子详情页点进话题";
    public String value_10147 = "从搜索页点击热门标签";
    public String value_10148 = "从搜索开始到搜索结果页";
    public String value_10149 = "从搜索结果页点击进入话题详情页";
    public String value_10150 = "从搜索结果页点击帖子上的话题进入话题详情页";
    public String value_10151 = "从搜索结果页点击进入帖子详情页";
    public String value_10152 = "从搜索结果页点击头像进入个人中心";
    /**
     * The separators inside the descriptions vary between a single underscore, a double underscore
     * and a double hyphen, and the text is stored verbatim. Splitting a description on one
     * separator would therefore not break every entry into the same parts.
     */
    public String value_10165 = "亲密关系页--邀请情侣";
    public String value_10166 = "亲密关系页--邀请闺蜜";
    public String value_10167 = "亲密关系页--邀请知己";
    public String value_10168 = "亲密关系页--邀请爸爸";
    public String value_10169 = "私聊--拒绝亲密关系邀请";
    public String value_10170 = "个人中心--点击亲密好友头像";
    public String value_10171 = "他人个人中心--点击亲密好友头像";
    /**
     * The descriptions in the 10200s follow the same pattern as the earlier ones: one field per
     * code, the text copied from the label's note, and no entries for the skipped numbers.
     */
    public String value_10201 = "聊天--图片添加到表情";
    public String value_10207 = "消息--通知页";
    public String value_10208 = "个人--亲密好友--分享";
    public String value_10209 = "个人--足迹--分享";
    public String value_10211 = "聊天--更多--照片";
    public String value_10212 = "聊天--更多--语音通话";
    public String value_10213 = "聊天--更多--视频通话";
    public String value_10214 = "聊天--更多--位置";
    public String value_10215 = "进入评论详情页";
    public String value_10217 = "个人--推荐群组模块--添加新群组";
    public String value_10219 = "聊天--群组列表--添加新群组";
    public String value_10224 = "群设置--成员退出群组";
    public String value_10225 = "群通知--同意邀请";
    public String value_10226 = "群通知--拒绝邀请";
    public String value_10231 = "群设置--群主解散群组";
    public String value_10233 = "个人--点击亲密好友模块";
    public String value_10235 = "通讯录--群组列表--分组标题";
    public String value_10241 = "群聊--点击头像进入个人中心";
    public String value_10242 = "群聊--引用消息";
    public String value_10243 = "个人--亲密好友--点击自己";
    public String value_10244 = "个人--亲密好友模块--没有好友";
    public String value_10246 = "群聊--点击未读消息提示";
    public String value_10247 = "设置--消息通知";
    /**
     * Last pair in the table. A new event needs both a label_ field and a value_ field with the
     * same suffix, because nothing here derives one from the other.
     */
    public String value_10250 = "邀请好友--分享";

    /**
     * Private and empty, so no other class can create a second instance. All state comes from the
     * field initializers, which Java runs before this constructor body.
     */
    private AnalyticsConfig() {
    }

    /**
     * Returns the object created at class initialization, with no checks and no locking. Every
     * call yields the same reference, so two reads of getInstance().label_10001 read the same
     * field of the same object.
     */
    public static AnalyticsConfig getInstance(){
        return analyticsConfig;
    }
}
