package bean;

/**
 * The newest app version: whether to upgrade and how (upgrade_type 1 forced, 0 optional).
 */
public class AppVersion {
    private AppVersionBean app_version;

    public AppVersionBean getApp_version() {
        return app_version;
    }

    public void setApp_version(AppVersionBean app_version) {
        this.app_version = app_version;
    }

    public static class AppVersionBean {
        private boolean isUpgrade;
        private int upgrade_type;

        public boolean isIsUpgrade() {
            return isUpgrade;
        }

        public void setIsUpgrade(boolean isUpgrade) {
            this.isUpgrade = isUpgrade;
        }

        public int getUpgrade_type() {
            return upgrade_type;
        }

        public void setUpgrade_type(int upgrade_type) {
            this.upgrade_type = upgrade_type;
        }
    }
}
