/*
 * Carries a set of link strings grouped by product code and purpose, such as instructions,
 * buy-filter and policy pages. The outer holder wraps exactly one nested LinkModel, and callers
 * read each string through plain getters. Every getter returns the stored field as it stands, null
 * until its setter runs, with one exception: getLink_x86_buy_filter_1 falls back to the base x86
 * buy-filter link. Nothing here checks that a string is well formed, non-empty or unique; that is
 * left to the code that fills or reads the object.
 */
package com.belderix.project352.model.common;

import android.text.TextUtils;

/**
 * Outer holder whose only state is the nested link bag, so a whole response is a single object and
 * consumers reach every link through getLinks().
 */
public class LinkResponseModel {
    /**
     * Stays null until setLinks is called, and getLinks returns it unchanged, so a chained call
     * such as getLinks().getLink_protocol() throws NullPointerException on a holder whose links
     * were never filled.
     */
    private LinkModel links;

    public LinkModel getLinks() {
        return links;
    }

    /**
     * Replaces the reference rather than merging. Any field set on a previously held LinkModel is
     * lost from this holder, and passing null brings back the unfilled state.
     */
    public void setLinks(LinkModel links) {
        this.links = links;
    }

    /**
     * Declared as a non-static inner class, so every instance is bound to an enclosing
     * LinkResponseModel. Outside this file it can only be built as outer.new LinkModel(), and it
     * holds a hidden reference to that outer object.
     */
    public class LinkModel {
        /**
         * Product fields follow a pattern: one instructions link, a base buy_filter link, and for
         * some products numbered buy_filter variants. The variants differ by product: X86Pro, x86
         * and x86c have _1 to _3, s100, k10 and s130 have _1 and _2, and X83cplus has only _2 and
         * _3.
         */
        private String link_X86Pro_instructions;
        private String link_X86Pro_buy_filter;
        private String link_X86Pro_buy_filter_1;
        private String link_X86Pro_buy_filter_2;
        private String link_X86Pro_buy_filter_3;
        /**
         * X66, X63, skin, y100 and y100c have only an instructions link and a single buy_filter
         * link, with no numbered variants to ask for.
         */
        private String link_X66_instructions;
        private String link_X66_buy_filter;
        private String link_X63_instructions;
        private String link_X63_buy_filter;
        /**
         * X83cplus has no _1 variant. A caller that walks variants by number finds nothing between
         * the base field and _2.
         */
        private String link_X83cplus_instructions;
        private String link_X83cplus_buy_filter;
        private String link_X83cplus_buy_filter_2;
        private String link_X83cplus_buy_filter_3;
        /**
         * Unlike the fields around them, the privacy agreement and protocol links are not tied to
         * any product code.
         */
        private String link_privacy_agreement;
        private String link_protocol;
        /**
         * Held as a plain String like the links. Its getter and setter are not next to each other
         * below, since the setter follows the s130 mode accessors.
         */
        private String config_error;
        /**
         * Four s130 links for individual features: manual flush, pure waste ratio, very quiet mode
         * and enhanced mode. They sit apart from the s130 instructions and buy-filter fields
         * further down.
         */
        private String link_s130_manual_flush;
        private String link_s130_pure_waste_ratio;
        private String link_s130_very_quiet_mode;
        private String link_s130_enhanced_mode;
        /**
         * The only product-style field without the link_ prefix. Renaming it to match the others
         * would change its accessor names and break any caller that uses the current ones.
         */
        private String smart_model_instructions;
        private String link_skin_instructions;
        private String link_skin_buy_filter;
        private String link_s100_instructions;
        private String link_s100_buy_filter;
        private String link_s100_buy_filter_1;
        private String link_s100_buy_filter_2;
        private String link_k10_instructions;
        private String link_k10_buy_filter;
        private String link_k10_buy_filter_1;
        private String link_k10_buy_filter_2;
        private String link_y100_instructions;
        private String link_y100_buy_filter;
        private String link_y100c_instructions;
        private String link_y100c_buy_filter;
        /**
         * The lower-case x86 and x86c fields are separate from the upper-case X86Pro fields. Field
         * names are case-sensitive, so each group is stored and read on its own.
         */
        private String link_x86_instructions;
        private String link_x86_buy_filter;
        private String link_x86_buy_filter_1;
        private String link_x86_buy_filter_2;
        private String link_x86_buy_filter_3;
        private String link_x86c_instructions;
        private String link_x86c_buy_filter;
        private String link_x86c_buy_filter_1;
        private String link_x86c_buy_filter_2;
        private String link_x86c_buy_filter_3;
        private String link_s130_instructions;
        private String link_s130_buy_filter;
        private String link_s130_buy_filter_1;
        private String link_s130_buy_filter_2;

        public String getLink_X86Pro_instructions() {
            return link_X86Pro_instructions;
        }

        public void setLink_X86Pro_instructions(String link_X86Pro_instructions) {
            this.link_X86Pro_instructions = link_X86Pro_instructions;
        }

        /**
         * Returns variant 1 as stored, with no fallback to the base X86Pro buy-filter link, so an
         * unset variant reads back as null.
         */
        public String getLink_X86Pro_buy_filter_1() {
            return link_X86Pro_buy_filter_1;
        }

        public void setLink_X86Pro_buy_filter_1(String link_X86Pro_buy_filter_1) {
            this.link_X86Pro_buy_filter_1 = link_X86Pro_buy_filter_1;
        }

        public String getLink_X86Pro_buy_filter_2() {
            return link_X86Pro_buy_filter_2;
        }

        public void setLink_X86Pro_buy_filter_2(String link_X86Pro_buy_filter_2) {
            this.link_X86Pro_buy_filter_2 = link_X86Pro_buy_filter_2;
        }

        public String getLink_X86Pro_buy_filter_3() {
            return link_X86Pro_buy_filter_3;
        }

        public void setLink_X86Pro_buy_filter_3(String link_X86Pro_buy_filter_3) {
            this.link_X86Pro_buy_filter_3 = link_X86Pro_buy_filter_3;
        }

        /**
         * The getter for the base X86Pro link comes after its numbered variants. The order has no
         * effect, because each accessor touches only its own field.
         */
        public String getLink_X86Pro_buy_filter() {
            return link_X86Pro_buy_filter;
        }

        public void setLink_X86Pro_buy_filter(String link_X86Pro_buy_filter) {
            this.link_X86Pro_buy_filter = link_X86Pro_buy_filter;
        }

        public String getLink_X66_instructions() {
            return link_X66_instructions;
        }

        public void setLink_X66_instructions(String link_X66_instructions) {
            this.link_X66_instructions = link_X66_instructions;
        }

        public String getLink_X66_buy_filter() {
            return link_X66_buy_filter;
        }

        public void setLink_X66_buy_filter(String link_X66_buy_filter) {
            this.link_X66_buy_filter = link_X66_buy_filter;
        }

        public String getLink_X63_instructions() {
            return link_X63_instructions;
        }

        public void setLink_X63_instructions(String link_X63_instructions) {
            this.link_X63_instructions = link_X63_instructions;
        }

        public String getLink_X63_buy_filter() {
            return link_X63_buy_filter;
        }

        public void setLink_X63_buy_filter(String link_X63_buy_filter) {
            this.link_X63_buy_filter = link_X63_buy_filter;
        }

        public String getLink_X83cplus_instructions() {
            return link_X83cplus_instructions;
        }

        public void setLink_X83cplus_instructions(String link_X83cplus_instructions) {
            this.link_X83cplus_instructions = link_X83cplus_instructions;
        }

        public String getLink_X83cplus_buy_filter() {
            return link_X83cplus_buy_filter;
        }

        public void setLink_X83cplus_buy_filter(String link_X83cplus_buy_filter) {
            this.link_X83cplus_buy_filter = link_X83cplus_buy_filter;
        }

        /**
         * The first numbered X83cplus variant is _2, since this product has no _1 field.
         */
        public String getLink_X83cplus_buy_filter_2() {
            return link_X83cplus_buy_filter_2;
        }

        public void setLink_X83cplus_buy_filter_2(String link_X83cplus_buy_filter_2) {
            this.link_X83cplus_buy_filter_2 = link_X83cplus_buy_filter_2;
        }

        public String getLink_X83cplus_buy_filter_3() {
            return link_X83cplus_buy_filter_3;
        }

        public void setLink_X83cplus_buy_filter_3(String link_X83cplus_buy_filter_3) {
            this.link_X83cplus_buy_filter_3 = link_X83cplus_buy_filter_3;
        }

        public String getLink_privacy_agreement() {
            return link_privacy_agreement;
        }

        public void setLink_privacy_agreement(String link_privacy_agreement) {
            this.link_privacy_agreement = link_privacy_agreement;
        }

        public String getLink_protocol() {
            return link_protocol;
        }

        public void setLink_protocol(String link_protocol) {
            this.link_protocol = link_protocol;
        }

        /**
         * Returns whatever was stored, null by default. A caller testing for an error has to
         * handle null as well as any text the setter received.
         */
        public String getConfig_error() {
            return config_error;
        }

        /**
         * The s130 feature links can each be null independently of one another and of the s130
         * instructions link.
         */
        public String getLink_s130_manual_flush() {
            return link_s130_manual_flush;
        }

        public void setLink_s130_manual_flush(String link_s130_manual_flush) {
            this.link_s130_manual_flush = link_s130_manual_flush;
        }

        public String getLink_s130_pure_waste_ratio() {
            return link_s130_pure_waste_ratio;
        }

        public void setLink_s130_pure_waste_ratio(String link_s130_pure_waste_ratio) {
            this.link_s130_pure_waste_ratio = link_s130_pure_waste_ratio;
        }

        public String getLink_s130_very_quiet_mode() {
            return link_s130_very_quiet_mode;
        }

        public void setLink_s130_very_quiet_mode(String link_s130_very_quiet_mode) {
            this.link_s130_very_quiet_mode = link_s130_very_quiet_mode;
        }

        public String getLink_s130_enhanced_mode() {
            return link_s130_enhanced_mode;
        }

        public void setLink_s130_enhanced_mode(String link_s130_enhanced_mode) {
            this.link_s130_enhanced_mode = link_s130_enhanced_mode;
        }

        /**
         * The config_error setter, placed apart from its getter further up.
         */
        public void setConfig_error(String config_error) {
            this.config_error = config_error;
        }

        public String getSmart_model_instructions() {
            return smart_model_instructions;
        }

        public void setSmart_model_instructions(String smart_model_instructions) {
            this.smart_model_instructions = smart_model_instructions;
        }

        public String getLink_skin_instructions() {
            return link_skin_instructions;
        }

        public void setLink_skin_instructions(String link_skin_instructions) {
            this.link_skin_instructions = link_skin_instructions;
        }

        public String getLink_skin_buy_filter() {
            return link_skin_buy_filter;
        }

        public void setLink_skin_buy_filter(String link_skin_buy_filter) {
            this.link_skin_buy_filter = link_skin_buy_filter;
        }

        /**
         * s100 and k10 follow the same layout: instructions, base buy-filter, then _1 and _2.
         * Neither has a fallback, so an unset variant reads as null.
         */
        public String getLink_s100_instructions() {
            return link_s100_instructions;
        }

        public void setLink_s100_instructions(String link_s100_instructions) {
            this.link_s100_instructions = link_s100_instructions;
        }

        public String getLink_s100_buy_filter() {
            return link_s100_buy_filter;
        }

        public void setLink_s100_buy_filter(String link_s100_buy_filter) {
            this.link_s100_buy_filter = link_s100_buy_filter;
        }

        public String getLink_s100_buy_filter_1() {
            return link_s100_buy_filter_1;
        }

        public void setLink_s100_buy_filter_1(String link_s100_buy_filter_1) {
            this.link_s100_buy_filter_1 = link_s100_buy_filter_1;
        }

        public String getLink_s100_buy_filter_2() {
            return link_s100_buy_filter_2;
        }

        public void setLink_s100_buy_filter_2(String link_s100_buy_filter_2) {
            this.link_s100_buy_filter_2 = link_s100_buy_filter_2;
        }

        public String getLink_k10_instructions() {
            return link_k10_instructions;
        }

        public void setLink_k10_instructions(String link_k10_instructions) {
            this.link_k10_instructions = link_k10_instructions;
        }

        public String getLink_k10_buy_filter() {
            return link_k10_buy_filter;
        }

        public void setLink_k10_buy_filter(String link_k10_buy_filter) {
            this.link_k10_buy_filter = link_k10_buy_filter;
        }

        public String getLink_k10_buy_filter_1() {
            return link_k10_buy_filter_1;
        }

        public void setLink_k10_buy_filter_1(String link_k10_buy_filter_1) {
            this.link_k10_buy_filter_1 = link_k10_buy_filter_1;
        }

        public String getLink_k10_buy_filter_2() {
            return link_k10_buy_filter_2;
        }

        public void setLink_k10_buy_filter_2(String link_k10_buy_filter_2) {
            this.link_k10_buy_filter_2 = link_k10_buy_filter_2;
        }

        public String getLink_y100_instructions() {
            return link_y100_instructions;
        }

        public void setLink_y100_instructions(String link_y100_instructions) {
            this.link_y100_instructions = link_y100_instructions;
        }

        public String getLink_y100_buy_filter() {
            return link_y100_buy_filter;
        }

        public void setLink_y100_buy_filter(String link_y100_buy_filter) {
            this.link_y100_buy_filter = link_y100_buy_filter;
        }

        public String getLink_y100c_instructions() {
            return link_y100c_instructions;
        }

        public void setLink_y100c_instructions(String link_y100c_instructions) {
            this.link_y100c_instructions = link_y100c_instructions;
        }

        public String getLink_y100c_buy_filter() {
            return link_y100c_buy_filter;
        }

        public void setLink_y100c_buy_filter(String link_y100c_buy_filter) {
            this.link_y100c_buy_filter = link_y100c_buy_filter;
        }

        public String getLink_x86_instructions() {
            return link_x86_instructions;
        }

        public void setLink_x86_instructions(String link_x86_instructions) {
            this.link_x86_instructions = link_x86_instructions;
        }

        public String getLink_x86_buy_filter() {
            return link_x86_buy_filter;
        }

        public void setLink_x86_buy_filter(String link_x86_buy_filter) {
            this.link_x86_buy_filter = link_x86_buy_filter;
        }

        /**
         * The only getter with a fallback. TextUtils.isEmpty is true for null and for a
         * zero-length string, so whenever variant 1 is null or "" the base x86 buy-filter link is
         * returned instead. With _1 = "" and base = "a", the result is "a". With both null, the
         * result is null. With _1 = "b", the result is "b" whatever the base holds. A string of
         * spaces is not empty and is returned as it stands.
         */
        public String getLink_x86_buy_filter_1() {
            return link_x86_buy_filter_1 == null || TextUtils.isEmpty(link_x86_buy_filter_1) ? link_x86_buy_filter : link_x86_buy_filter_1;
        }

        /**
         * Stores the value unchanged, including "" or null. Because of the fallback above, setting
         * "" and reading back gives the base link, not "", so a round trip through this pair is
         * not an identity.
         */
        public void setLink_x86_buy_filter_1(String link_x86_buy_filter_1) {
            this.link_x86_buy_filter_1 = link_x86_buy_filter_1;
        }

        /**
         * Variants 2 and 3 of x86 have no fallback: an unset value reads back as null rather than
         * as the base link.
         */
        public String getLink_x86_buy_filter_2() {
            return link_x86_buy_filter_2;
        }

        public void setLink_x86_buy_filter_2(String link_x86_buy_filter_2) {
            this.link_x86_buy_filter_2 = link_x86_buy_filter_2;
        }

        public String getLink_x86_buy_filter_3() {
            return link_x86_buy_filter_3;
        }

        public void setLink_x86_buy_filter_3(String link_x86_buy_filter_3) {
            this.link_x86_buy_filter_3 = link_x86_buy_filter_3;
        }

        public String getLink_x86c_instructions() {
            return link_x86c_instructions;
        }

        public void setLink_x86c_instructions(String link_x86c_instructions) {
            this.link_x86c_instructions = link_x86c_instructions;
        }

        public String getLink_x86c_buy_filter() {
            return link_x86c_buy_filter;
        }

        public void setLink_x86c_buy_filter(String link_x86c_buy_filter) {
            this.link_x86c_buy_filter = link_x86c_buy_filter;
        }

        /**
         * Unlike the x86 getter for variant 1, this x86c getter has no fallback, so null or "" is
         * returned as stored. Copying the x86 behaviour here would change what callers see for an
         * unset variant.
         */
        public String getLink_x86c_buy_filter_1() {
            return link_x86c_buy_filter_1;
        }

        public void setLink_x86c_buy_filter_1(String link_x86c_buy_filter_1) {
            this.link_x86c_buy_filter_1 = link_x86c_buy_filter_1;
        }

        public String getLink_x86c_buy_filter_2() {
            return link_x86c_buy_filter_2;
        }

        public void setLink_x86c_buy_filter_2(String link_x86c_buy_filter_2) {
            this.link_x86c_buy_filter_2 = link_x86c_buy_filter_2;
        }

        public String getLink_x86c_buy_filter_3() {
            return link_x86c_buy_filter_3;
        }

        public void setLink_x86c_buy_filter_3(String link_x86c_buy_filter_3) {
            this.link_x86c_buy_filter_3 = link_x86c_buy_filter_3;
        }

        /**
         * The s130 instructions and buy-filter fields complete the feature links above. As with
         * s100 and k10, the numbered variants stop at _2.
         */
        public String getLink_s130_instructions() {
            return link_s130_instructions;
        }

        public void setLink_s130_instructions(String link_s130_instructions) {
            this.link_s130_instructions = link_s130_instructions;
        }

        public String getLink_s130_buy_filter() {
            return link_s130_buy_filter;
        }

        public void setLink_s130_buy_filter(String link_s130_buy_filter) {
            this.link_s130_buy_filter = link_s130_buy_filter;
        }

        /**
         * Returns variant 1 exactly as stored, with no fallback to the base s130 buy-filter link.
         */
        public String getLink_s130_buy_filter_1() {
            return link_s130_buy_filter_1;
        }

        public void setLink_s130_buy_filter_1(String link_s130_buy_filter_1) {
            this.link_s130_buy_filter_1 = link_s130_buy_filter_1;
        }

        public String getLink_s130_buy_filter_2() {
            return link_s130_buy_filter_2;
        }

        /**
         * Last setter in the bag. Like the others, it overwrites the field without any check, so
         * calling it twice keeps only the second value.
         */
        public void setLink_s130_buy_filter_2(String link_s130_buy_filter_2) {
            this.link_s130_buy_filter_2 = link_s130_buy_filter_2;
        }
    }
}
