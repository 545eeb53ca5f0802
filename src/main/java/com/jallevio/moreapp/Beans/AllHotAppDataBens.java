/*
 * Holds one in-house app record as thirteen strings, stored exactly as given with no checks. Only
 * the id, name and package name can be read back, and OurAppsDesign uses all three: the name fills
 * a list row, and the id and package are used when that row is tapped.
 */
package com.jallevio.moreapp.Beans;

/**
 * One AllApps row, its 13 columns in the table's order.
 */
public class AllHotAppDataBens {

    private String AId, CatArrayName, AppName, PackageName, DAId, Downloads, Views, PromoBanner, Logo, ShortDiscription, TId, PrimaryLogos, ssbanner;

    /**
     * Values are stored by position, so callers must pass them in the declared order. Fields that
     * look numeric, such as Downloads and Views, stay text.
     */
    public AllHotAppDataBens(String AId, String CatArrayName, String AppName, String PackageName, String DAId, String Downloads, String Views,
                             String PromoBanner, String Logo, String ShortDiscription, String TId, String PrimaryLogos, String ssbanner) {
        this.AId = AId;
        this.CatArrayName = CatArrayName;
        this.AppName = AppName;
        this.PackageName = PackageName;
        this.DAId = DAId;
        this.Downloads = Downloads;
        this.Views = Views;
        this.PromoBanner = PromoBanner;
        this.Logo = Logo;
        this.ShortDiscription = ShortDiscription;
        this.TId = TId;
        this.PrimaryLogos = PrimaryLogos;
        this.ssbanner = ssbanner;
    }

    public String getAId() {
        return AId;
    }

    public String getAppName() {
        return AppName;
    }

    public String getPackageName() {
        return PackageName;
    }
}
