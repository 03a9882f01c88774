/*
 * Plain data holders for a tab: TabTitle, with public fields and a Builder that fills one
 * instance, plus TabIcon and TabBadge, which have no members.
 */
package com.zensaren.ytablayout.widget;

import android.graphics.Color;

/**
 * 竖向标签的内容：标题（文字、选中/未选中颜色、字号）、图标和角标
 */
public interface ITabView {

    class TabTitle {
        public String content = "";
        /**
         * Defaults kept when the builder leaves them unset: red when selected, black otherwise, 14
         * and empty text.
         */
        public int colorSelected = Color.RED;
        public int colorNormal = Color.BLACK;
        /**
         * YTabLayout applies it in sp units.
         */
        public int textSize = 14;

        public static class Builder {
            private final TabTitle title = new TabTitle();

            public Builder setContent(String content) {
                // null becomes an empty string, so content set through the builder is never null.
                title.content = content == null ? "" : content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                title.colorSelected = colorSelected;
                title.colorNormal = colorNormal;
                return this;
            }

            public Builder setTextSize(int sp) {
                title.textSize = sp;
                return this;
            }

            public TabTitle build() {
                // Returns the same instance on every call, so setters used after build change
                // titles already handed out.
                return title;
            }
        }
    }

    class TabIcon {
    }

    class TabBadge {
    }
}
