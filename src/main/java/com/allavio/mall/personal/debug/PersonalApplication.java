/*
 * Application subclass that adds no behaviour to the platform's default lifecycle.
 */
package com.allavio.mall.personal.debug;

import android.app.Application;

public class PersonalApplication extends Application {
}
