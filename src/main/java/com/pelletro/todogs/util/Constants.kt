/*
 * Holds fixed values shared across the app: recognition limits, the names of the model and labels
 * files, collection names, a premium product id and preference key, and a table from breed ids to
 * display names. Every member except DOG_BREEDS is a const val, which Kotlin inlines as a literal
 * at each place that uses it. DOG_BREEDS is an ordinary val built once, when the object is first
 * accessed.
 */
package com.pelletro.todogs.util

object Constants {

    /**
     * Declared as a Double with the value 75.0, while DogRecognition.confidence is a Float, so any
     * comparison between the two first widens the Float to a Double.
     */
    const val DETECTION_CONFIDENCE_THRESHOLD = 75.0
    /**
     * Equals the number of entries in DOG_BREEDS (117), but it is written by hand rather than
     * computed from the map, so adding or removing a breed means changing this number as well.
     */
    const val TOTAL_DOGS = 117
    /**
     * Caps the free version at 20 of the 117 breeds, which leaves 97 breeds beyond that limit.
     */
    const val FREE_VERSION_MAX_DOGS = 20

    /**
     * This is a bare file name with no directory part, and its .tflite extension marks a
     * TensorFlow Lite model.
     */
    const val MODEL_PATH = "model.tflite"
    /**
     * This is the plain-text file name that goes with the model, also given without a directory.
     */
    const val LABELS_PATH = "labels.txt"

    /**
     * These collection names are plain strings, so renaming either one makes the code address a
     * different collection, and data stored under the old name is no longer reached.
     */
    const val TRAINERS_COLLECTION = "trainers"
    const val DOGS_COLLECTION = "dogs"

    /**
     * This is the product id string for premium, and it is kept separate from the preference key
     * below.
     */
    const val TODOGS_PREMIUM_SKU = "todogs.premium"
    /**
     * This key must stay the same from one release to the next, or a premium flag saved under the
     * old key will not be read back.
     */
    const val IS_PREMIUM_USER_PREF_KEY = "is_premium_user"

    /**
     * Maps each breed id to its display name. Each key is a prefix code, a hyphen, then the breed
     * in lowercase with underscores or hyphens. Each value is the same breed written with spaces
     * and only its first letter capitalised; for example, n02105641-old_english_sheepdog maps to
     * Old english sheepdog. Because hashMapOf builds a mutable HashMap, iteration does not follow
     * the order written here, and entries can be changed at runtime through this val. A lookup
     * with an id that is not in the table returns null.
     */
    val DOG_BREEDS = hashMapOf(
            "n02085620-chihuahua" to "Chihuahua",
            "n02085782-japanese_spaniel" to "Japanese spaniel",
            "n02085936-maltese_dog" to "Maltese dog",
            "n02086079-pekinese" to "Pekinese",
            "n02086240-shih-tzu" to "Shih-tzu",
            "n02086646-blenheim_spaniel" to "Blenheim spaniel",
            "n02086910-papillon" to "Papillon",
            "n02087046-toy_terrier" to "Toy terrier",
            "n02087394-rhodesian_ridgeback" to "Rhodesian ridgeback",
            "n02088094-afghan_hound" to "Afghan hound",
            "n02088238-basset" to "Basset",
            "n02088364-beagle" to "Beagle",
            "n02088466-bloodhound" to "Bloodhound",
            "n02088632-bluetick" to "Bluetick",
            "n02089078-black-and-tan_coonhound" to "Black-and-tan coonhound",
            "n02089867-walker_hound" to "Walker hound",
            "n02089973-english_foxhound" to "English foxhound",
            "n02090379-redbone" to "Redbone",
            "n02090622-borzoi" to "Borzoi",
            "n02090721-irish_wolfhound" to "Irish wolfhound",
            "n02091032-italian_greyhound" to "Italian greyhound",
            "n02091134-whippet" to "Whippet",
            "n02091244-ibizan_hound" to "Ibizan hound",
            "n02091467-norwegian_elkhound" to "Norwegian elkhound",
            "n02091635-otterhound" to "Otterhound",
            "n02091831-saluki" to "Saluki",
            "n02092002-scottish_deerhound" to "Scottish deerhound",
            "n02092339-weimaraner" to "Weimaraner",
            "n02093256-staffordshire_bullterrier" to "Staffordshire bullterrier",
            "n02093428-american_staffordshire_terrier" to "American staffordshire terrier",
            "n02093647-bedlington_terrier" to "Bedlington terrier",
            "n02093754-border_terrier" to "Border terrier",
            "n02093859-kerry_blue_terrier" to "Kerry blue terrier",
            "n02093991-irish_terrier" to "Irish terrier",
            "n02094114-norfolk_terrier" to "Norfolk terrier",
            "n02094258-norwich_terrier" to "Norwich terrier",
            "n02094433-yorkshire_terrier" to "Yorkshire terrier",
            "n02095314-wire-haired_fox_terrier" to "Wire-haired fox terrier",
            "n02095570-lakeland_terrier" to "Lakeland terrier",
            "n02095889-sealyham_terrier" to "Sealyham terrier",
            "n02096051-airedale" to "Airedale",
            "n02096177-cairn" to "Cairn",
            "n02096294-australian_terrier" to "Australian terrier",
            "n02096437-dandie_dinmont" to "Dandie dinmont",
            "n02096585-boston_bull" to "Boston bull",
            "n02097047-miniature_schnauzer" to "Miniature schnauzer",
            "n02097130-giant_schnauzer" to "Giant schnauzer",
            "n02097209-standard_schnauzer" to "Standard schnauzer",
            "n02097298-scotch_terrier" to "Scotch terrier",
            "n02097474-tibetan_terrier" to "Tibetan terrier",
            "n02097658-silky_terrier" to "Silky terrier",
            "n02098105-soft-coated_wheaten_terrier" to "Soft-coated wheaten terrier",
            "n02098286-west_highland_white_terrier" to "West highland white terrier",
            "n02098413-lhasa" to "Lhasa",
            "n02099267-flat-coated_retriever" to "Flat-coated retriever",
            "n02099429-curly-coated_retriever" to "Curly-coated retriever",
            "n02099601-golden_retriever" to "Golden retriever",
            "n02099712-labrador_retriever" to "Labrador retriever",
            "n02099849-chesapeake_bay_retriever" to "Chesapeake bay retriever",
            "n02100236-german_short-haired_pointer" to "German short-haired pointer",
            "n02100583-vizsla" to "Vizsla",
            "n02100735-english_setter" to "English setter",
            "n02100877-irish_setter" to "Irish setter",
            "n02101006-gordon_setter" to "Gordon setter",
            "n02101388-brittany_spaniel" to "Brittany spaniel",
            "n02101556-clumber" to "Clumber",
            "n02102040-english_springer" to "English springer",
            "n02102177-welsh_springer_spaniel" to "Welsh springer spaniel",
            "n02102318-cocker_spaniel" to "Cocker spaniel",
            "n02102480-sussex_spaniel" to "Sussex spaniel",
            "n02102973-irish_water_spaniel" to "Irish water spaniel",
            "n02104029-kuvasz" to "Kuvasz",
            "n02104365-schipperke" to "Schipperke",
            "n02105056-groenendael" to "Groenendael",
            "n02105162-malinois" to "Malinois",
            "n02105251-briard" to "Briard",
            "n02105412-kelpie" to "Kelpie",
            "n02105505-komondor" to "Komondor",
            "n02105641-old_english_sheepdog" to "Old english sheepdog",
            "n02105855-shetland_sheepdog" to "Shetland sheepdog",
            "n02106030-collie" to "Collie",
            "n02106166-border_collie" to "Border collie",
            "n02106382-bouvier_des_flandres" to "Bouvier des flandres",
            "n02106550-rottweiler" to "Rottweiler",
            "n02106662-german_shepherd" to "German shepherd",
            "n02107142-doberman" to "Doberman",
            "n02107312-miniature_pinscher" to "Miniature pinscher",
            "n02107574-greater_swiss_mountain_dog" to "Greater swiss mountain dog",
            "n02107683-bernese_mountain_dog" to "Bernese mountain dog",
            "n02107908-appenzeller" to "Appenzeller",
            "n02108000-entlebucher" to "Entlebucher",
            "n02108089-boxer" to "Boxer",
            "n02108422-bull_mastiff" to "Bull mastiff",
            "n02108551-tibetan_mastiff" to "Tibetan mastiff",
            "n02108915-french_bulldog" to "French bulldog",
            "n02109047-great_dane" to "Great dane",
            "n02109525-saint_bernard" to "Saint bernard",
            "n02109961-eskimo_dog" to "Eskimo dog",
            "n02110063-malamute" to "Malamute",
            "n02110185-siberian_husky" to "Siberian husky",
            "n02110627-affenpinscher" to "Affenpinscher",
            "n02110806-basenji" to "Basenji",
            "n02110958-pug" to "Pug",
            "n02111129-leonberg" to "Leonberg",
            "n02111277-newfoundland" to "Newfoundland",
            "n02111500-great_pyrenees" to "Great pyrenees",
            "n02111889-samoyed" to "Samoyed",
            "n02112018-pomeranian" to "Pomeranian",
            "n02112137-chow" to "Chow",
            "n02112350-keeshond" to "Keeshond",
            "n02112706-brabancon_griffon" to "Brabancon griffon",
            "n02113023-pembroke" to "Pembroke",
            "n02113186-cardigan" to "Cardigan",
            "n02113624-toy_poodle" to "Toy poodle",
            "n02113712-miniature_poodle" to "Miniature poodle",
            "n02113799-standard_poodle" to "Standard poodle",
            "n02113978-mexican_hairless" to "Mexican hairless"
    )

}
