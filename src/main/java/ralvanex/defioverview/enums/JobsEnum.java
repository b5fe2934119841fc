/*
 * Describes crypto job boards, each with a logo mipmap id, a display name, a site link, a Twitter
 * profile and an RSS feed address, all held in final fields.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

public enum JobsEnum {

    CRYPTO_JOBS_LIST(R.mipmap.j_cryptojobslist , " Crypto Jobs List ", "https://cryptojobslist.com/", "https://twitter.com/cryptojobslist", "https://cryptojobslist.com/jobs.rss"),
    CRYPTOJOBS(R.mipmap.j_cryptojobs , " CryptoJobs ", "https://cryptojobs.com/", "https://twitter.com/cryptojobs_com", "https://cryptojobs.com/?feed=job_feed&job_types=freelance-cryptocurrency-jobs%2Cfull-time-cryptocurrency-jobs%2Ccryptocurrency-internships%2Cpart-time-cryptocurrency-jobs%2Ccryptocurrency-partnerships&search_location&job_categories&search_keywords"),
    CRYPTOJOB(R.mipmap.j_crypto_job , " Crypto-Job ", "https://crypto-job.com/", "https://twitter.com/crypto_Jobs_com", ""),
    /**
     * CRYPTOJOB and CRYPTO_JOBS have an empty rss value, so code reading feeds from these
     * constants receives an empty string for them.
     */
    CRYPTO_JOBS(R.mipmap.j_cryptojobs2 , " Crypto.Jobs ", "https://crypto.jobs/", "https://twitter.com/GetCryptoJobs", "");

    public final int logoId;
    /**
     * Display names are padded with a space on each side, such as " CryptoJobs ", and are stored
     * exactly as written.
     */
    public final String name;
    public final String link;
    public final String twitter;
    public final String rss;

    JobsEnum(int logoId, String name, String link, String twitter, String rss) {
        this.logoId = logoId;
        this.name = name;
        this.link = link;
        this.twitter = twitter;
        this.rss = rss;
    }
}
