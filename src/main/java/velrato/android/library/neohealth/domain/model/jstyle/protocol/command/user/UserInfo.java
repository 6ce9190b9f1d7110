/*
 * Immutable values that DeviceSettings.setUserInfo packs as one byte each, so an age, height or
 * weight above 255 loses its high bits. Gender is sent as 1 for female and 0 otherwise.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.user;

import velrato.android.common.structure.data.Gender;

/**
 * What a wristband knows of its wearer to reckon distance and calories: gender, age in years, height in
 * centimetres and weight in kilograms.
 */
public final class UserInfo {
    public final Gender gender;
    public final int age;
    public final int height;
    public final int weight;

    public UserInfo(Gender gender, int age, int height, int weight) {
        this.gender = gender;
        this.age = age;
        this.height = height;
        this.weight = weight;
    }
}
