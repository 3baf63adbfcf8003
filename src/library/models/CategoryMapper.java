// Companion method of models.CategoryMapper, a copy of the serialization plugin's (nothing calls it).
        public final KSerializer<Category> serializer() {
            return CategorySerializer.INSTANCE;
        }
