// Cut from src/main/java/models/VodMapper.java: copy of the serialization plugin's companion method (nothing calls it).
        public final KSerializer<SeriesModel> serializer() {
            return SeriesModelSerializer.INSTANCE;
        }
