package com.google.android.gms.maps;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int ambientEnabled = 2130968623;
        public static final int backgroundColor = 2130968642;
        public static final int cameraBearing = 2130968713;
        public static final int cameraMaxZoomPreference = 2130968714;
        public static final int cameraMinZoomPreference = 2130968715;
        public static final int cameraTargetLat = 2130968716;
        public static final int cameraTargetLng = 2130968717;
        public static final int cameraTilt = 2130968718;
        public static final int cameraZoom = 2130968719;
        public static final int latLngBoundsNorthEastLatitude = 2130969156;
        public static final int latLngBoundsNorthEastLongitude = 2130969157;
        public static final int latLngBoundsSouthWestLatitude = 2130969158;
        public static final int latLngBoundsSouthWestLongitude = 2130969159;
        public static final int liteMode = 2130969254;
        public static final int mapId = 2130969259;
        public static final int mapType = 2130969260;
        public static final int uiCompass = 2130969733;
        public static final int uiMapToolbar = 2130969734;
        public static final int uiRotateGestures = 2130969735;
        public static final int uiScrollGestures = 2130969736;
        public static final int uiScrollGesturesDuringRotateOrZoom = 2130969737;
        public static final int uiTiltGestures = 2130969738;
        public static final int uiZoomControls = 2130969739;
        public static final int uiZoomGestures = 2130969740;
        public static final int useViewLifecycle = 2130969744;
        public static final int zOrderOnTop = 2130969775;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] MapAttrs = {
            2130968623, 2130968642, 2130968713, 2130968714, 2130968715,
            2130968716, 2130968717, 2130968718, 2130968719, 2130969156,
            2130969157, 2130969158, 2130969159, 2130969254, 2130969259,
            2130969260, 2130969733, 2130969734, 2130969735, 2130969736,
            2130969737, 2130969738, 2130969739, 2130969740, 2130969744,
            2130969775
        };

        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_backgroundColor = 1;
        public static final int MapAttrs_cameraBearing = 2;
        public static final int MapAttrs_cameraMaxZoomPreference = 3;
        public static final int MapAttrs_cameraMinZoomPreference = 4;
        public static final int MapAttrs_cameraTargetLat = 5;
        public static final int MapAttrs_cameraTargetLng = 6;
        public static final int MapAttrs_cameraTilt = 7;
        public static final int MapAttrs_cameraZoom = 8;
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 9;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 10;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 11;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 12;
        public static final int MapAttrs_liteMode = 13;
        public static final int MapAttrs_mapId = 14;
        public static final int MapAttrs_mapType = 15;
        public static final int MapAttrs_uiCompass = 16;
        public static final int MapAttrs_uiMapToolbar = 17;
        public static final int MapAttrs_uiRotateGestures = 18;
        public static final int MapAttrs_uiScrollGestures = 19;
        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 20;
        public static final int MapAttrs_uiTiltGestures = 21;
        public static final int MapAttrs_uiZoomControls = 22;
        public static final int MapAttrs_uiZoomGestures = 23;
        public static final int MapAttrs_useViewLifecycle = 24;
        public static final int MapAttrs_zOrderOnTop = 25;
    }

    public static final class id {
        private id() {}

        public static final int hybrid = 2131296593;
        public static final int none = 2131296734;
        public static final int normal = 2131296735;
        public static final int satellite = 2131296794;
        public static final int terrain = 2131296889;
    }
}
