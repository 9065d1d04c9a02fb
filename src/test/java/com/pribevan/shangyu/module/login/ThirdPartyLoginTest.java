package com.pribevan.shangyu.module.login;

import com.pribevan.shangyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job: WeChat / QQ login through Umeng; here no client app is installed, and the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    @Test
    public void weChatAndQqSayTheirAppIsMissing() throws Exception {
        start();
        LoginActivity login = open("/module/service/LoginActivity", LoginActivity.class);
        click(login, R.id.login_weixin);
        assertEquals("未安装微信客户端", toast());
        click(login, R.id.login_qq);
        assertEquals("未安装QQ客户端", toast());
        assertFalse(login.isFinishing());
    }
}
