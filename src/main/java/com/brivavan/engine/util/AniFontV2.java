/*
 * Draws text using a sprite animation as a bitmap font. Frame k of one action holds the glyph for
 * chrAniStr[k], and chrAniWidth[k] holds that glyph's advance. The constructors take realWidth and
 * realHeight from module 0 of frame 0, then fill the per-glyph widths from a constant, from an
 * array, or from each frame's first module. drawString measures the string, moves the start point
 * by the anchor bits and paints glyphs centre to centre. drawStringWithSplit adds line wrapping
 * and inline "#RRGGBB" colors. clear drops the animation and glyph list, so it has to be the last
 * call on an instance.
 */
package com.brivavan.engine.util;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class AniFontV2 {
    @Deprecated
    public static int SPLIT_NONE = 0;
    @Deprecated
    public static int SPLIT_CHAR = 1;
    @Deprecated
    public static int SPLIT_WORD = 2;
    /**
     * Only frames whose index k satisfies getFrameSum() > k + 1 are painted as glyphs, so the last
     * frame is never used as a glyph.
     */
    public Playerr ani;

    public int actionId;

    /**
     * Both come from module 0 of frame 0. realHeight drives the vertical anchor offset, and
     * realWidth is what getCharWidth returns for unknown characters.
     */
    public float realWidth, realHeight;

    /**
     * Runs parallel to chrAniStr and has the same length, so index k in one matches index k in the
     * other.
     */
    public float chrAniWidth[];
    public float chrAniHeight;
    public char chrAniStr[];

    /**
     * Used only by the five-argument drawString; the other overloads take an explicit scale.
     */
    public float scale = 1;

    /**
     * Gives every glyph the same advance; for example, three characters with width 12 give {12,
     * 12, 12}. chrAniHeight is used only as the line step in drawStringWithSplit.
     */
    public AniFontV2(Playerr ani, int actionId, char[] chrAniStr, int chrAniWidth, int chrAniHeight) {
        this.ani = ani;
        this.realWidth = ani.getAction(actionId).frames[0].modules[0].width;
        this.realHeight = ani.getAction(actionId).frames[0].modules[0].height;
        this.actionId = actionId;

        this.chrAniStr = chrAniStr;

        this.chrAniWidth = new float[chrAniStr.length];
        for (int i = 0; i < this.chrAniWidth.length; i++) {
            this.chrAniWidth[i] = chrAniWidth;
        }
        this.chrAniHeight = chrAniHeight;
    }

    /**
     * Reads the first chrAniStr.length entries, so the width array must be at least that long.
     */
    public AniFontV2(Playerr ani, int actionId, char[] chrAniStr, int[] chrAniWidth, int chrAniHeight) {
        this.ani = ani;
        this.realWidth = ani.getAction(actionId).frames[0].modules[0].width;
        this.realHeight = ani.getAction(actionId).frames[0].modules[0].height;
        this.actionId = actionId;

        this.chrAniStr = chrAniStr;

        this.chrAniWidth = new float[chrAniStr.length];
        for (int i = 0; i < this.chrAniWidth.length; i++) {
            this.chrAniWidth[i] = chrAniWidth[i];
        }
        this.chrAniHeight = chrAniHeight;
    }

    /**
     * The action needs at least as many frames as chrAniStr has characters. A frame with no
     * modules takes the width of frame 0's first module.
     */
    public AniFontV2(Playerr ani, int actionId, char[] chrAniStr, int chrAniHeight) {
        this.ani = ani;
        this.realWidth = ani.getAction(actionId).frames[0].modules[0].width;

        this.realHeight = ani.getAction(actionId).frames[0].modules[0].height;
        this.actionId = actionId;

        this.chrAniStr = chrAniStr;
        this.chrAniWidth = new float[chrAniStr.length];
        for (int i = 0; i < this.chrAniWidth.length; i++) {
            if (ani.getAction(actionId).frames[i].modules.length > 0) {
                this.chrAniWidth[i] = ani.getAction(actionId).frames[i].modules[0].width;
            } else {
                this.chrAniWidth[i] = ani.getAction(actionId).frames[0].modules[0].width;
            }
        }
        this.chrAniHeight = chrAniHeight;
    }

    /**
     * Shrinks realWidth and every advance by size to tighten spacing. Repeated calls add up.
     */
    public void subWidth(int size) {
        this.realWidth -= size;
        for (int i = 0; i < this.chrAniWidth.length; i++)
            this.chrAniWidth[i] -= size;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void drawString(Graphics g, String str, float x, float y, int a) {
        drawString(g, str, x, y, a, scale);
    }

    public void drawString(Graphics g, String str, float x, float y, int a, float scale) {
        drawString(g, str, x, y, a, scale, 0);
    }

    /**
     * Each glyph is painted at its centre. xAdd starts at half the first glyph's width, and after
     * each painted glyph it grows by half that glyph's width plus half the next one's. For
     * example, with widths 10 and 20, scale 1 and a left anchor, the centres land at x+5 and x+20.
     */
    public void drawString(Graphics g, String str, float x, float y, int a, float scale, float rotate) {
        float h = chrAniHeight * scale;
        float w = realWidth * scale;
        float rh = realHeight * scale;

        char strChrs[] = str.toCharArray();
        // Compound assignment truncates the running sum to int at each step, so two glyphs of 10.6
        // measure 20, not 21.2.
        int strWidth = 0;
        for (int i = 0; i < strChrs.length; i++) {
            // A character missing from chrAniStr is measured as glyph 0 through getIndex, although
            // the paint loop below skips it.
            strWidth += (chrAniWidth[getIndex(Character.toLowerCase(strChrs[i]))] * scale);
        }

        // anchor bits: 1 horizontal center, 8 right, 2 vertical center, 0x20 bottom, 0x40 baseline
        y = y + 0.5f * rh;
        // Becomes the starting xAdd, so the first glyph's left edge sits at x.
        float lastChrWidth = 0;
        // Centre and left anchors read strChrs[0], so str must be non-empty for them. A right
        // anchor reads it only when str is non-empty.
        if ((a & 1) != 0) {
            x -= strWidth * 0.5f;
            lastChrWidth = (chrAniWidth[getIndex(Character.toLowerCase(strChrs[0]))] * scale * 0.5f);
        }
        else if ((a & 8) != 0) {
            x -= strWidth;
            if (strChrs.length > 0) {
                lastChrWidth = (chrAniWidth[getIndex(Character.toLowerCase(strChrs[0]))] * scale * 0.5f);
            }
        }
        else {// left
            lastChrWidth = (chrAniWidth[getIndex(Character.toLowerCase(strChrs[0]))] * scale * 0.5f);
        }

        // After the earlier half-height shift, a top anchor leaves y + rh/2, VCENTER gives y, and
        // bottom or baseline gives y − rh/2.
        if ((a & 2) != 0) {
            y -= rh / 2;
        }
        else if ((a & 0x20) != 0 || (a & 0x40) != 0) {
            y -= rh;
        }

        float xAdd = lastChrWidth;

        for (int i = 0; i < strChrs.length; i++) {
            char c = Character.toLowerCase(strChrs[i]);
            for (int k = 0; k < chrAniStr.length; k++) {
                // Matching is on the lower-cased character. An unmatched character draws nothing
                // and does not advance xAdd.
                if (chrAniStr[k] == c && ani.getFrameSum() > k + 1) {
                    ani.getAction(actionId).getFrame(k).paintFrame(g, x + xAdd, y, rotate, true, scale, scale);
                    lastChrWidth = (chrAniWidth[k] * scale * 0.5f);
                    float nextChrWidth = 0;
                    if (i < strChrs.length - 1) {
                        // The next glyph's half width comes from getIndex even when that character
                        // will not be painted.
                        nextChrWidth = (chrAniWidth[getIndex(Character.toLowerCase(strChrs[i + 1]))] * scale * 0.5f);
                    }
                    xAdd += (lastChrWidth + nextChrWidth);
                    break;
                }
            }
        }
    }

    /**
     * Sums unscaled advances of only the characters drawString would paint. For example, "ab" with
     * widths 10 and 12 gives 22 whatever the scale.
     */
    public float getWidth(String str) {
        char strChrs[] = str.toCharArray();
        float strWidth = 0;
        for (int i = 0; i < strChrs.length; i++) {
            char c = Character.toLowerCase(strChrs[i]);
            for (int k = 0; k < chrAniStr.length; k++) {
                if (chrAniStr[k] == c && ani.getFrameSum() > k + 1) {
                    strWidth += chrAniWidth[k];
                    break;
                }
            }
        }
        return strWidth;
    }

    /**
     * Matches case-sensitively, with no lower-casing.
     */
    public float getCharWidth(char c) {
        for (int k = 0; k < chrAniStr.length; k++) {
            if (chrAniStr[k] == c) {
                return chrAniWidth[k];
            }
        }
        return this.realWidth;
    }

    /**
     * Returns the first match. An absent character gives 0, the same result as chrAniStr[0].
     */
    public int getIndex(char c) {
        for (int i = 0; i < chrAniStr.length; i++) {
            if (chrAniStr[i] == c) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Draws the string, wrapping lines at the given width per character or per word;
     * "#RRGGBB" sequences change the color when color suffixes are enabled.
     */
    public void drawStringWithSplit(Graphics g, String str, float x, float y, int a, float scale, float distance, int splitType,
            boolean isSupportColorSuffix) {
        float h = chrAniHeight * scale;
        float w = realWidth * scale;
        float rh = realHeight * scale;

        // Unlike drawString, characters are used as given, without lower-casing.
        char strChrs[] = str.toCharArray();
        int strWidth = 0;
        for (int i = 0; i < strChrs.length; i++) {
            strWidth += (chrAniWidth[getIndex(strChrs[i])] * scale);
        }

        // The start is shifted right by half of realWidth before anchoring, so anchors apply to
        // that shifted point.
        x = x + 0.5f * w;
        y = y + 0.5f * rh;
        if ((a & 1) != 0) {
            x -= strWidth * 0.5f;
        }
        else if ((a & 8) != 0) {
            x -= strWidth;
        }

        if ((a & 2) != 0) {
            y -= rh / 2;
        }
        else if ((a & 0x20) != 0 || (a & 0x40) != 0) {
            y -= rh;
        }

        float xAdd = 0;
        float yAdd = 0;
        for (int i = 0; i < strChrs.length; i++) {
            final char c = strChrs[i];
            for (int k = 0; k < chrAniStr.length; k++) {
                // A '#' is followed by six hex digits, which are parsed base 16, split into
                // channels in 0..1, and applied with g's current alpha; i then skips those digits.
                // For example, "#FF8000" gives r 1.0, g about 0.502, b 0.
                if (isSupportColorSuffix && c == '#') {
                    StringBuffer buf = new StringBuffer();
                    buf.append(strChrs[i + 1]);
                    buf.append(strChrs[i + 2]);
                    buf.append(strChrs[i + 3]);
                    buf.append(strChrs[i + 4]);
                    buf.append(strChrs[i + 5]);
                    buf.append(strChrs[i + 6]);

                    int rgb = Integer.parseInt(buf.toString(), 16);
                    i += 6;

                    float r = ((rgb >> 16) & 0xff) / 255.0f;
                    float gg = ((rgb >> 8) & 0xff) / 255.0f;
                    float b = ((rgb >> 0) & 0xff) / 255.0f;
                    g.setColor(r, gg, b, g.a);
                    break;
                }
                // SPLIT_CHAR wraps when chrAniWidth[k] would push xAdd past distance. The i--
                // makes the same character run again on the new line.
                if (splitType != SPLIT_NONE) {
                    if (splitType == SPLIT_CHAR) {
                        if (chrAniWidth[k] + xAdd > distance) {
                            xAdd = 0;
                            yAdd += h;
                            i--;
                            break;
                        }
                    }
                    else if (splitType == SPLIT_WORD) {
                        if (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
                        }
                        else {
                            // Estimates the word's width as the count of non-whitespace characters
                            // from i onward times chrAniWidth[k]. For example, four characters of
                            // width 10 with xAdd 70 and distance 100 give 40 + 70 > 100, so the
                            // word moves to a new line.
                            float w1 = chrAniWidth[k];
                            int n = (int) (distance / chrAniWidth[k]);
                            for (int j = i + 1; j < strChrs.length; j++) {
                                if (strChrs[j] != ' ' && strChrs[j] != '\t' && strChrs[j] != '\n' && strChrs[j] != '\r') {
                                    w1 += chrAniWidth[k];
                                }
                                else {
                                    break;
                                }
                            }
                            if (w1 + xAdd > distance) {
                                xAdd = 0;
                                yAdd += h;
                                i--;
                                break;
                            }
                        }
                    }
                }

                if (chrAniStr[k] == c && ani.getFrameSum() > k + 1) {
                    // The frame is drawn at the given scale, but the advance added next is the
                    // unscaled width.
                    ani.getAction(actionId).getFrame(k).paintFrame(g, x + xAdd, y + yAdd, 0, false, scale, scale);
                    xAdd += chrAniWidth[k];
                    break;
                }
                else if (c == '\n' || c == '\r') {
                    xAdd = 0;
                    yAdd += h;
                    break;
                }
                else if (c == '\t') {
                    // A tab advances four times glyph 0's width.
                    xAdd += (chrAniWidth[0] * 4.0f);
                    break;
                }
                else if (c != ' ') {
                    continue;
                }
                else {
                    // A space adds glyph 0's width only when it is not at the start of a line, so
                    // lines never begin with a gap.
                    if (xAdd != 0) {
                        xAdd += chrAniWidth[0];
                    }
                    break;
                }
            }
        }
        // Resets the color to white, keeping alpha, so a color code does not carry over into later
        // drawing.
        g.setColor(1, 1, 1, g.a);
    }

    /**
     * 用完 记得清空
     */
    public void clear() {
        ani.clear();
        ani = null;

        chrAniStr = null;
    }

}
