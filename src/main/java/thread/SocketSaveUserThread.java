/*
 * Inserts or updates one `DBUser` row keyed on `user_id`, copying the existing row id so `update`
 * overwrites it.
 */
package thread;

import bean.DBUser;

import org.litepal.LitePal;

public class SocketSaveUserThread extends Thread {

    /*存储DBUser*/
    DBUser dbUser;

    public SocketSaveUserThread(DBUser dbUser) {
        this.dbUser = dbUser;
    }

    /*存储*/
    @Override
    public void run() {
        super.run();
        // A null user is ignored, so nothing is written.
        if (dbUser == null) return;
        DBUser firstData = LitePal.where("user_id = ?", "" + dbUser.getUser_id()).findLast(DBUser.class);
        if (firstData != null) {/*如果存在User 则更新*/
            dbUser.setId(firstData.getId());
            dbUser.update(firstData.getId());
        } else {/*不存在则安全存入*/
            dbUser.save();
        }
    }

}
