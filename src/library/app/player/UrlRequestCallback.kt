// Cut from app/player/UrlRequestCallback.kt: the compiled link-item branch, which nothing creates.
            else -> {
                val tertiary = payload as String
                val quaternary = extra as String
                val dataTime = handler as Modifier
                val hour = p1 as Composer
                val second = t0.w_2.C(1)
                Padding.LinkItem(
                    tertiary,
                    quaternary,
                    dataTime,
                    callback,
                    hour,
                    second
                )
            }
