// Companion method of models.VodMapper, a copy of the serialization plugin's (nothing calls it).
        public final KSerializer<SeriesModel> serializer() {
            return SeriesModelSerializer.INSTANCE;
        }
