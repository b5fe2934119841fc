/*
 * Lists the FAQ entries as pairs of Android string resource ids, one for the question label and
 * one for the answer text, in declaration order F1 to F6.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

public enum FAQEnum {

    F1(R.string.faq_1_label , R.string.faq_1_text),
    F2(R.string.faq_2_label , R.string.faq_2_text),
    F3(R.string.faq_3_label , R.string.faq_3_text),
    F4(R.string.faq_4_label , R.string.faq_4_text),
    F5(R.string.faq_5_label , R.string.faq_5_text),
    F6(R.string.faq_6_label , R.string.faq_6_text);

    public int label;
    public int resId;

    FAQEnum(int label, int resId) {
        this.label = label;
        this.resId = resId;
    }
}
