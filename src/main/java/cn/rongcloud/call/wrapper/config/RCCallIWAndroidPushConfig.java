/*
 * Holds per-vendor Android push notification options, set only through the nested Builder because
 * the config has private fields and getters but no setters. Builder.create() starts with every
 * field null, each with* method sets one field and returns the same builder for chaining, and
 * build() copies all thirteen fields into a new config. Fields never set stay null in the result.
 * Calling build() again after more with* calls gives a new config and leaves earlier ones
 * unchanged.
 */
package cn.rongcloud.call.wrapper.config;

public class RCCallIWAndroidPushConfig {

  private String notificationId;
  private String channelIdMi;
  private String imageUrlMi;
  private String channelIdHW;
  private String imageUrlHW;
  private RCCallIWImportanceHW importanceHW;
  private String categoryHW;
  private String channelIdOPPO;
  private String typeVivo;
  private String categoryVivo;
  private String collapseKeyFCM;
  private String imageUrlFCM;
  private String channelIdFCM;

  /**
   * Private, so Builder.build() is the only way to obtain an instance; every field is copied from
   * the builder at this moment.
   */
  private RCCallIWAndroidPushConfig(Builder builder) {
    notificationId = builder.notificationId;
    channelIdMi = builder.channelIdMi;
    imageUrlMi = builder.imageUrlMi;
    channelIdHW = builder.channelIdHW;
    imageUrlHW = builder.imageUrlHW;
    importanceHW = builder.importanceHW;
    categoryHW = builder.categoryHW;
    channelIdOPPO = builder.channelIdOPPO;
    typeVivo = builder.typeVivo;
    categoryVivo = builder.categoryVivo;
    collapseKeyFCM = builder.collapseKeyFCM;
    imageUrlFCM = builder.imageUrlFCM;
    channelIdFCM = builder.channelIdFCM;
  }

  public String getNotificationId() {
    return notificationId;
  }

  public String getChannelIdMi() {
    return channelIdMi;
  }

  public String getImageUrlMi() {
    return imageUrlMi;
  }

  public String getChannelIdHW() {
    return channelIdHW;
  }

  public String getImageUrlHW() {
    return imageUrlHW;
  }

  public RCCallIWImportanceHW getImportanceHW() {
    return importanceHW;
  }

  public String getCategoryHW() {
    return categoryHW;
  }

  public String getChannelIdOPPO() {
    return channelIdOPPO;
  }

  public String getTypeVivo() {
    return typeVivo;
  }

  public String getCategoryVivo() {
    return categoryVivo;
  }

  public String getCollapseKeyFCM() {
    return collapseKeyFCM;
  }

  public String getImageUrlFCM() {
    return imageUrlFCM;
  }

  public String getChannelIdFCM() {
    return channelIdFCM;
  }

  /**
   * Its fields mirror the config's one for one; a field added here must also be copied in the
   * private config constructor to appear in the result.
   */
  public static final class Builder {

    private String notificationId;
    private String channelIdMi;
    private String imageUrlMi;
    private String channelIdHW;
    private String imageUrlHW;
    private RCCallIWImportanceHW importanceHW;
    private String categoryHW;
    private String channelIdOPPO;
    private String typeVivo;
    private String categoryVivo;
    private String collapseKeyFCM;
    private String imageUrlFCM;
    private String channelIdFCM;

    /**
     * Private so that create() is the only entry point.
     */
    private Builder() {}

    public static Builder create() {
      return new Builder();
    }

    public Builder withNotificationId(String notificationId) {
      this.notificationId = notificationId;
      return this;
    }

    public Builder withChannelIdMi(String channelIdMi) {
      this.channelIdMi = channelIdMi;
      return this;
    }

    public Builder withImageUrlMi(String imageUrlMi) {
      this.imageUrlMi = imageUrlMi;
      return this;
    }

    public Builder withChannelIdHW(String channelIdHW) {
      this.channelIdHW = channelIdHW;
      return this;
    }

    public Builder withImageUrlHW(String imageUrlHW) {
      this.imageUrlHW = imageUrlHW;
      return this;
    }

    public Builder withImportanceHW(RCCallIWImportanceHW importanceHW) {
      this.importanceHW = importanceHW;
      return this;
    }

    public Builder withCategoryHW(String categoryHW) {
      this.categoryHW = categoryHW;
      return this;
    }

    public Builder withChannelIdOPPO(String channelIdOPPO) {
      this.channelIdOPPO = channelIdOPPO;
      return this;
    }

    public Builder withTypeVivo(String typeVivo) {
      this.typeVivo = typeVivo;
      return this;
    }

    public Builder withCategoryVivo(String categoryVivo) {
      this.categoryVivo = categoryVivo;
      return this;
    }

    public Builder withCollapseKeyFCM(String collapseKeyFCM) {
      this.collapseKeyFCM = collapseKeyFCM;
      return this;
    }

    public Builder withImageUrlFCM(String imageUrlFCM) {
      this.imageUrlFCM = imageUrlFCM;
      return this;
    }

    public Builder withChannelIdFCM(String channelIdFCM) {
      this.channelIdFCM = channelIdFCM;
      return this;
    }

    /**
     * Each call makes a separate config from the builder's current values, so one builder can
     * yield several configs that share the values set so far.
     */
    public RCCallIWAndroidPushConfig build() {
      return new RCCallIWAndroidPushConfig(this);
    }
  }
}
