/*
 * Exercises the push config builder across several vendors' settings. A field never set reads
 * null, and a fresh build() picks up values set since the last one.
 */
package cn.rongcloud.call.wrapper.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RCCallIWAndroidPushConfigTest {

  // A Builder change after build() leaves the built config as it was.
  @Test
  public void builderMakesPerVendorConfigsThatLaterChangesLeaveAlone() {
    RCCallIWAndroidPushConfig.Builder builder =
        RCCallIWAndroidPushConfig.Builder.create()
            .withChannelIdMi("mi")
            .withImportanceHW(RCCallIWImportanceHW.LOW)
            .withChannelIdFCM("fcm");
    RCCallIWAndroidPushConfig config = builder.build();
    // Overwrites the mi channel and adds a vivo type on the builder only.
    builder.withChannelIdMi("other").withTypeVivo("vivo");
    assertEquals("mi", config.getChannelIdMi());
    assertEquals(RCCallIWImportanceHW.LOW, config.getImportanceHW());
    assertEquals("fcm", config.getChannelIdFCM());
    assertNull(config.getTypeVivo());
    assertEquals("vivo", builder.build().getTypeVivo());
  }
}
