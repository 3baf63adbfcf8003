// Cut from src/main/java/models/CategoryMapper.java: copy of the serialization plugin's companion method (nothing calls it).
        public final KSerializer<Category> serializer() {
            return CategorySerializer.INSTANCE;
        }
