/*
 * Holds fixed tables that are aligned by index. Index i of the surah lists describes surah i+1,
 * and index j of the juz lists describes juz j+1. The static block fills the two number lists from
 * the sizes of surahNames and juzStartSurahs, so their lengths follow those lists.
 * listSurahStartAyat turns the per-surah ayat counts into running global ayat numbers, which
 * TrackAdapter uses to name the per-ayat audio files.
 */
package app.quran.listeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Qur'an's tables: the 114 surahs, the 30 juz and the qori list for the audio. Surah names and
 * meanings follow quran-json 3.1.2 (CC-BY-4.0).
 */
public final class QuranData {
    /**
     * Split on "|" by list(), so index 0 is surah 1. surahNumbers, the search filter and
     * TrackAdapter all take their length or indices from this list.
     */
    public static final ArrayList<String> surahNames = list(
            "Al-Fatihah|Al-Baqarah|Ali 'Imran|An-Nisa|Al-Ma'idah|Al-An'am|Al-A'raf|Al-Anfal|"
            + "At-Tawbah|Yunus|Hud|Yusuf|Ar-Ra'd|Ibrahim|Al-Hijr|An-Nahl|Al-Isra|Al-Kahf|Maryam|Taha|"
            + "Al-Anbya|Al-Hajj|Al-Mu'minun|An-Nur|Al-Furqan|Ash-Shu'ara|An-Naml|Al-Qasas|Al-'Ankabut|"
            + "Ar-Rum|Luqman|As-Sajdah|Al-Ahzab|Saba|Fatir|Ya-Sin|As-Saffat|Sad|Az-Zumar|Ghafir|"
            + "Fussilat|Ash-Shuraa|Az-Zukhruf|Ad-Dukhan|Al-Jathiyah|Al-Ahqaf|Muhammad|Al-Fath|"
            + "Al-Hujurat|Qaf|Adh-Dhariyat|At-Tur|An-Najm|Al-Qamar|Ar-Rahman|Al-Waqi'ah|Al-Hadid|"
            + "Al-Mujadila|Al-Hashr|Al-Mumtahanah|As-Saf|Al-Jumu'ah|Al-Munafiqun|At-Taghabun|At-Talaq|"
            + "At-Tahrim|Al-Mulk|Al-Qalam|Al-Haqqah|Al-Ma'arij|Nuh|Al-Jinn|Al-Muzzammil|Al-Muddaththir|"
            + "Al-Qiyamah|Al-Insan|Al-Mursalat|An-Naba|An-Nazi'at|'Abasa|At-Takwir|Al-Infitar|"
            + "Al-Mutaffifin|Al-Inshiqaq|Al-Buruj|At-Tariq|Al-A'la|Al-Ghashiyah|Al-Fajr|Al-Balad|"
            + "Ash-Shams|Al-Layl|Ad-Duhaa|Ash-Sharh|At-Tin|Al-'Alaq|Al-Qadr|Al-Bayyinah|Az-Zalzalah|"
            + "Al-'Adiyat|Al-Qari'ah|At-Takathur|Al-'Asr|Al-Humazah|Al-Fil|Quraysh|Al-Ma'un|Al-Kawthar|"
            + "Al-Kafirun|An-Nasr|Al-Masad|Al-Ikhlas|Al-Falaq|An-Nas");

    /**
     * Kept in the same order as surahNames. SurahSearchWatcher copies entry i from both lists
     * together, so they must stay aligned.
     */
    public static final ArrayList<String> surahNamesArabic = list(
            "الفاتحة|البقرة|آل عمران|النساء|المائدة|الأنعام|الأعراف|الأنفال|التوبة|يونس|هود|يوسف|"
            + "الرعد|ابراهيم|الحجر|النحل|الإسراء|الكهف|مريم|طه|الأنبياء|الحج|المؤمنون|النور|الفرقان|"
            + "الشعراء|النمل|القصص|العنكبوت|الروم|لقمان|السجدة|الأحزاب|سبإ|فاطر|يس|الصافات|ص|الزمر|"
            + "غافر|فصلت|الشورى|الزخرف|الدخان|الجاثية|الأحقاف|محمد|الفتح|الحجرات|ق|الذاريات|الطور|"
            + "النجم|القمر|الرحمن|الواقعة|الحديد|المجادلة|الحشر|الممتحنة|الصف|الجمعة|المنافقون|التغابن|"
            + "الطلاق|التحريم|الملك|القلم|الحاقة|المعارج|نوح|الجن|المزمل|المدثر|القيامة|الانسان|"
            + "المرسلات|النبإ|النازعات|عبس|التكوير|الإنفطار|المطففين|الإنشقاق|البروج|الطارق|الأعلى|"
            + "الغاشية|الفجر|البلد|الشمس|الليل|الضحى|الشرح|التين|العلق|القدر|البينة|الزلزلة|العاديات|"
            + "القارعة|التكاثر|العصر|الهمزة|الفيل|قريش|الماعون|الكوثر|الكافرون|النصر|المسد|الإخلاص|"
            + "الفلق|الناس");

    /**
     * Meanings aligned with surahNames by index, one entry per surah.
     */
    public static final ArrayList<String> surahTranslations = list(
            "Pembukaan|Sapi Betina|Keluarga Imran|Wanita|Jamuan (Hidangan Makanan)|Binatang Ternak|"
            + "Tempat-tempat Tinggi|Rampasan Perang|Pengampunan|Yunus|Hud|Yusuf|Guruh (Petir)|Ibrahim|"
            + "Bukit|Lebah Madu|Perjalanan Malam|Para Penghuni Gua|Maryam|Tha-Ha|Para Nabi|Haji|"
            + "Orang-orang Mukmin|Cahaya|Pembeda|Penyair|Semut|Kisah-kisah|Laba-laba|Bangsa Romawi|"
            + "Luqman|Sujud|Golongan yang Bersekutu|Saba'|Pencipta|Yas Sin|Barisan-barisan|Shad|"
            + "Para Rombongan|Sang Maha Pengampun|Yang Dijelaskan|Musyawarah|Perhiasan|Kabut|"
            + "Yang Bertekuk Lutut|Bukit-bukir Pasir|Muhammad|Kemenangan|Kamar-kamar|Qaf|"
            + "Angin yang Menerbangkan|Bukit|Bintang|Bulan|Yang Maha Pemurah|Hari Kiamat|Besi|"
            + "Wanita yang Menggugat|Pengusiran|Wanita yang Diuji|Barisan|Hari Jum'at|Kaum Munafik|"
            + "Hari Dinampakkan Kesalahan|Perceraian|Mengharamkan|Kerajaan|Pena|"
            + "Kenyataan (Hari Kiamat)|Tempat yang Naik|Nuh|Jin|Orang yang Berselimut|"
            + "Orang yang Berkemul|Hari Berbangkit|Manusia|Malaikat-malaikan yang Diutus|Berita Besar|"
            + "Malaikat yang Mencabut|Ia Bermuka Masam|Menggulung|Terbelah|Orang-orang Curang|Terbelah|"
            + "Gugusan Bintang|Yang Datang di Malam Hari|Yang Paling Tinggi|Hari Pembalasan|Fajar|"
            + "Negeri|Matahari|Malam|Waktu Dhuha|Melapangkan|Buah Tin|Segumpal Darah|Kemuliaan|"
            + "Pembuktian|Kegoncangan|Berlari Kencang|Hari Kiamat|Bermegah-megahan|Waktu Sore|"
            + "Pengumpat|Gajah|Suku Quraisy|Barang yang Berguna|Nikmat Berlimpah|Orang-orang Kafir|"
            + "Pertolongan|Gejolak Api (Sabut)|Ikhlash|Waktu Shubuh|Umat Manusia");

    /**
     * The ayat count of each surah: 114 entries that sum to 6236. listSurahStartAyat and
     * TrackAdapter depend on this order.
     */
    public static final ArrayList<Integer> surahAyahCounts = new ArrayList<>(Arrays.asList(
            7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128,
            111, 110, 98, 135, 112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30,
            73, 54, 45, 83, 182, 88, 75, 85, 54, 53, 89, 59, 37, 35, 38, 29,
            18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18,
            12, 12, 30, 52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42,
            29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8, 8, 19,
            5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4,
            5, 6));

    /**
     * The static block fills this with 1 to 114, so get(i) is i + 1, and filtered copies keep the
     * original surah number.
     */
    public static final ArrayList<Integer> surahNumbers = new ArrayList<>();

    /**
     * Filled with 1 to 30 in the same way, one entry per juz.
     */
    public static final List<Integer> juzNumbers = new ArrayList<>();
    /**
     * The start surah of each juz by 0-based index. Together with juzStartAyahs, juz 2 (index 1)
     * begins at surah 2, ayat 142.
     */
    public static final List<Integer> juzStartSurahs = Arrays.asList(
            1, 2, 2, 3, 4, 4, 5, 6, 7, 8, 9, 11, 12, 15, 17,
            18, 21, 23, 25, 27, 29, 33, 36, 39, 41, 46, 51, 58, 67, 78);
    public static final List<Integer> juzStartAyahs = Arrays.asList(
            1, 142, 253, 93, 24, 148, 82, 111, 88, 41, 93, 6, 53, 1, 1,
            75, 1, 1, 21, 56, 46, 31, 28, 32, 47, 1, 31, 1, 1, 1);
    /**
     * The end surah of each juz. With juzAyahCounts, juz 1 runs to surah 2, ayat 141, which is the
     * ayat just before juz 2 starts.
     */
    public static final List<Integer> juzEndSurahs = Arrays.asList(
            2, 2, 3, 4, 4, 5, 6, 7, 8, 9, 11, 12, 14, 16, 18,
            20, 22, 25, 27, 29, 33, 36, 39, 41, 45, 51, 57, 66, 77, 114);
    /** The last ayat of each juz, within its end surah. */
    public static final List<Integer> juzAyahCounts = Arrays.asList(
            141, 252, 92, 23, 147, 81, 110, 87, 40, 92, 5, 52, 52, 128, 74,
            135, 78, 20, 55, 45, 30, 27, 31, 46, 37, 30, 29, 12, 50, 6);

    /**
     * qoriIds[i] and qoriNames[i] describe the same reciter, so both arrays must keep the same
     * length and order.
     */
    public static final String[] qoriIds = {
            "ar.alafasy", "ar.abdulbasitmurattal", "ar.abdurrahmaansudais", "ar.husary",
            "ar.minshawi", "ar.mahermuaiqly", "ar.saoodshuraym"
    };
    public static final String[] qoriNames = {
            "Mishary Rashid Alafasy", "Abdul Basit Abdus Samad", "Abdurrahman As-Sudais", "Mahmoud Khalil Al-Husary",
            "Mohamed Siddiq Al-Minshawi", "Maher Al-Muaiqly", "Saud Ash-Shuraim"
    };

    static {
        // Static initializers run in textual order, so surahNames and juzStartSurahs are already
        // filled when this runs.
        for (int i = 1; i <= surahNames.size(); i++) {
            surahNumbers.add(i);
        }
        for (int i = 1; i <= juzStartSurahs.size(); i++) {
            juzNumbers.add(i);
        }
    }

    private QuranData() {
    }

    /**
     * The backslashes escape the pipe because split takes a regex. A bare "|" would match the
     * empty string and split between every character.
     */
    private static ArrayList<String> list(String items) {
        return new ArrayList<>(Arrays.asList(items.split("\\|")));
    }

    /**
     * The index is 0-based, so getSurahName(0) is surah 1. An index outside 0..113 throws
     * IndexOutOfBoundsException.
     */
    public static String getSurahName(int index) {
        return surahNames.get(index);
    }

    /** The global number of each surah's first ayat (1, 8, ...), then 6237, one past the last. */
    public static ArrayList<Integer> listSurahStartAyat() {
        ArrayList<Integer> start = new ArrayList<>();
        // For example, counts 7 and 286 give 1, 8, 294. The result has 115 entries, and get(s) - 1
        // is the last ayat of 1-based surah s.
        int ayat = 1;
        for (int count : surahAyahCounts) {
            start.add(ayat);
            ayat += count;
        }
        // The trailing total lets callers get the last ayat of surah 114 as get(114) - 1 without a
        // special case.
        start.add(ayat);
        return start;
    }
}
