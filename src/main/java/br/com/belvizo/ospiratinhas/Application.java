/*
 * Reads the is_tablet boolean resource once, as the base context attaches, into a static flag that
 * MainActivity and ShopActivity use to choose tablet or phone behavior.
 */
package br.com.belvizo.ospiratinhas;

import android.content.Context;

import androidx.multidex.MultiDex;

import br.com.belvizo.balboa.ZUApplication;

public class Application extends ZUApplication {

    public static boolean isTablet = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        if (getResources().getBoolean(R.bool.is_tablet)) {
            isTablet = true;
        } else {
            isTablet = false;
        }
    }

}
