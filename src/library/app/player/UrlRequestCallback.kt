// Cut from app/player/UrlRequestCallback.kt: the compiled link-item branch, which nothing creates.
            else -> {
                // Each cast throws ClassCastException on any other type, so payload and extra must
                // be strings, handler a Modifier and p1 a Composer.
                val tertiary = payload as String
                val quaternary = extra as String
                val modifier = handler as Modifier
                val composer = p1 as Composer
                // This value becomes LinkItem's last argument, after the composer.
                val changed = t0.w_2.C(1)
                Padding.LinkItem(
                    tertiary,
                    quaternary,
                    modifier,
                    callback,
                    composer,
                    changed
                )
            }
