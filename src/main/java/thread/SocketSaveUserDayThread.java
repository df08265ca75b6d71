/*
 * Keeps one daily counter per user. Each `run` adds one to today's count, stamps the current time
 * and writes the result back onto the stored row for that `user_id`, or inserts a new row.
 */
package thread;

import bean.DBUserDay;

import org.litepal.LitePal;

import urlutils.DateUtil;

public class SocketSaveUserDayThread extends Thread {

    /*存储dbUserDay*/
    DBUserDay dbUserDay;

    public SocketSaveUserDayThread(DBUserDay dbUserDay) {
        this.dbUserDay = dbUserDay;
    }

    /*存储*/
    @Override
    public void run() {
        super.run();
        // If several rows share the `user_id`, the last one is the one continued.
        DBUserDay firstData = LitePal.where("user_id = ?", "" + dbUserDay.getUser_id()).findLast(DBUserDay.class);
        if (firstData != null) {/*如果已存在记录*/
            if (firstData.getArrangementNum() <= 0)
                firstData.setArrangementNum(0);
            // The count starts over on a new day. A stored 3 from today becomes 4, while a stored
            // 3 from yesterday, or any stored value at or below 0, becomes 1.
            if (!DateUtil.isTodayTimeByTime(firstData.getTime()))/*时间不是今天*/
                firstData.setArrangementNum(0);/*日常痕迹的数量为 0*/
            /*1.设置安排的数量*/
            dbUserDay.setArrangementNum(firstData.getArrangementNum() + 1);
            /*2.设置安排的时间*/
            dbUserDay.setTime(System.currentTimeMillis());
            /*3.更新痕迹*/
            dbUserDay.setId(firstData.getId());
            dbUserDay.update(firstData.getId());
        } else {
            /*1.设置安排的数量*/
            dbUserDay.setArrangementNum(1);
            /*2.设置安排的时间*/
            dbUserDay.setTime(System.currentTimeMillis());
            /*3.保存痕迹*/
            dbUserDay.save();
        }
    }

}
