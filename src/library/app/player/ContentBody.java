package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.image.ImageLoader;
import app.util.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import models.ChannelModel;

/**
 * Kind 0 shows the channel name as text; any other kind shows its logo at size 60, labelled with
 * the name.
 */
public final class ContentBody implements Function2 {
    public final int kind;
    public final ChannelModel state;

    public ContentBody(ChannelModel category, int kind) {
        this.kind = kind;
        this.state = category;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = kind;
        if (changed != 0) {
            Composer content = (Composer) obj;
            // The body is skipped only when the low two bits equal 2 and the composer is skipping,
            // so flags 6 can skip and flags 3 always composes.
            if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) content).getSkipping()) {
                ChannelModel ch = state;
                CommonUtils.Image(ImageLoader.rememberPainter(ch.logoUrl, content), ch.name,
                        androidx.compose.foundation.layout.c_2.e(f1.m_2.d, 60), null, c2.k.a, 0.0F, content, 24960, 104);
            } else {
                ((ComposerImpl) content).skipToGroupEnd();
            }
        } else {
            Composer content2 = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) content2).getSkipping()) {
                ChannelModel ch2 = state;
                String text = ch2.name;
                q0.x3_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, content2, 0, 24960, 241662);
            } else {
                ((ComposerImpl) content2).skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
